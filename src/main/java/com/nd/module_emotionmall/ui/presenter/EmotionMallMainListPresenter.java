/*
 * Declares the contract for the package-list screen. The presenter requests a page of packages
 * from an offset for a tag, and the View receives the list, a bare error signal or error text.
 */
package com.nd.module_emotionmall.ui.presenter;

import com.nd.module_emotionmall.sdk.bean.Package;
import com.nd.module_emotionmall.ui.presenter.base.BasePresenter;
import com.nd.module_emotionmall.ui.presenter.base.BasePresenterView;

import java.util.List;

/**
 * @brief 表情列表界面的业务逻辑接口
 */
public interface EmotionMallMainListPresenter extends BasePresenter {
    void getEmotionPackageList(int offset,String tag);

    interface View extends BasePresenterView {
        void setEmotionPackageList(List<Package> list);
        void getEmotionPackagesError();
        void errorToast(String error_msg);
    }

}
