/*
 * Contract between the phone-update screen and its presenter: the presenter receives field edits,
 * clicks and the destroy event, and drives the screen only through the nested View callbacks, such
 * as enabling controls, showing countdowns, toasts and a loading dialog.
 */
package com.nd.oa.improveinfo.ui.presenter;

import android.support.annotation.StringRes;

public interface ImproveInfoPresenter {

    void checkGetMessageState(String pPhoneNumber);

    void checkSubmitButtonState(String pMessageNumber, String pPhoneNumber);

    void getMessage(String pPhoneNumber);

    void submit(String pPhoneNumber, String pMessageNumber);

    void onViewDestroy();

    interface View {
        void setSubmitButtonEnable(boolean pEnable);

        void setGetMessageEnable(boolean pEnable);

        void setGetMessageTimeOut(int pTimeOut);

        void toast(@StringRes int pHint);

        void toast(String pHint);

        void pending(@StringRes int pHint);

        void pending(String pHint);

        void clearPending();

        void finishView(String pUrl);
    }
}
