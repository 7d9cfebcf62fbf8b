/*
 * Declares the contract for the payment screen. The presenter loads a package by id, and the View
 * receives the package, the loading state, error text, and a pending amount that cleanPending
 * clears.
 */
package com.nd.module_emotionmall.ui.presenter;

import com.nd.module_emotionmall.sdk.bean.Package;
import com.nd.module_emotionmall.ui.presenter.base.BasePresenter;
import com.nd.module_emotionmall.ui.presenter.base.BasePresenterView;

/**
 * @brief 表情支付界面的业务逻辑接口
 */
public interface EmotionPaymentPresenter extends BasePresenter {

    void getEmotionPackageInfo(String pkg_id);

    interface View extends BasePresenterView {
        void setEmotionPackageInfo(Package packageInfo);
        void loading(boolean flag);
        void errorToast(String error_msg);
        void errorNetWord(String error_msg);
        void pending(int amount);
        void cleanPending();
    }

}
