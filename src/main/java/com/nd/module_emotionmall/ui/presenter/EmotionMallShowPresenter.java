/*
 * Declares the contract for the emotion-display screen. The presenter loads a package by id,
 * collects an emotion by its code and forwards an emotion to a conversation id. The View shows the
 * package, the loading state, a loading dialog, and toasts built from a resource id or from text.
 */
package com.nd.module_emotionmall.ui.presenter;

import com.nd.module_emotionmall.sdk.bean.Package;
import com.nd.module_emotionmall.ui.presenter.base.BasePresenter;
import com.nd.module_emotionmall.ui.presenter.base.BasePresenterView;

/**
 * @brief 表情展示界面的业务逻辑接口
 */
public interface EmotionMallShowPresenter extends BasePresenter {

    void getEmotionPackageInfo(String pkg_id);

    void postCollectEmotion(String emot_code);

    void forwardEmotion(String emot_code,String conv_id);

    interface View extends BasePresenterView {
        void setEmotionPackageInfo(Package packageInfo);
        void loading(boolean flag);
        void showLoadingDialog();
        void dismissLoadingDialog();
        void toast(int msgId);
        void errorToast(String error_msg);
    }

}
