package com.nd.android.im.remind.ui.view;

import com.nd.android.im.remind.sdk.domainModel.IAlarmBusiness;

import java.util.List;

/**
 * Loads the businesses that send alarms for the view that lists them.
 */
public interface IAlarmBusinessListPresenter {
    void getAlarmBusinessListData();

    interface IView {
        void showPending(int pMessageRes);

        void dismissPending();

        void loadAlarmBusinessListDataSuccess(List<IAlarmBusiness> pBusinesses);

        void loadAlarmBusinessListDataFailed();

        void toast(Throwable pError, int pMessageRes);
    }
}
