/*
 * Declares the contract for the single-package screen. The presenter fetches a package's details
 * and its emotion list by package id, and offers a download call that takes a local URI, a dentry
 * UUID, an MD5 and a progress listener. The View receives the results, a loading flag, a success
 * signal and two kinds of error message.
 */
package com.nd.module_emotionmall.ui.presenter;

import com.nd.module_emotionmall.sdk.bean.Package;
import com.nd.module_emotionmall.ui.presenter.base.BasePresenter;
import com.nd.module_emotionmall.ui.presenter.base.BasePresenterView;
import com.nd.smartcan.datatransfer.listener.IDataProcessListener;

import java.util.List;
import java.util.UUID;

/**
 * @brief 单个表情包界面的业务逻辑接口
 */
public interface EmotionMallInfoPresenter extends BasePresenter {

    void getEmotionPackageInfo(String pkg_id);

    void getEmotionPackageEmotions(String pkg_id);

    void download(String localUri, UUID dentryId, String md5, IDataProcessListener listener);

    interface View extends BasePresenterView {
        void setEmotionPackageInfo(Package packageInfo);
        void setEmotionPackageEmotions(List<String> packageInfo);
        void loading(boolean flag);
        void loadingSuc();
        void errorToast(String error_msg);
        void errorNetWord(String error_msg);
    }

}
