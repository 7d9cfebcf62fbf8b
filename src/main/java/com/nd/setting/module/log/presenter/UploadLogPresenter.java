/*
 * Connects the log-upload screen to UploadLogService2: upload() checks connectivity and starts the
 * service's check, and the service reports back through one callback object built in the
 * constructor. That callback drives the view's commit dialog, its progress indicator and the final
 * success or failure message. The two doUpload methods are called after the user picks an option
 * in that dialog and differ only in the flag passed to doUpLoadFile. Messages shown to the view
 * come from string resources, not from the exception.
 */
package com.nd.setting.module.log.presenter;

import android.content.Context;

import com.nd.setting.base.BasePresenter;
import com.nd.setting.helper.utils.Utils;
import com.nd.setting.module.log.model.IUploadCallback;
import com.nd.setting.module.log.model.UploadLogService2;
import com.nd.setting.module.log.view.IUploadLogView;
import com.nd.smartcan.appfactory.AppFactory;
import com.sdp.nd.social.settingui.R;

public class UploadLogPresenter extends BasePresenter<IUploadLogView> {

    private Context mContext;
    private UploadLogService2 mUploadService;

    public UploadLogPresenter() {
        mContext = AppFactory.instance().getApplicationContext();
        mUploadService = new UploadLogService2(getUploadCallback());
    }

    public void upload() {
        // Without a network no check runs; the view gets the network-unavailable text through
        // onFail instead.
        if (Utils.isNetworkAvailable(mContext)) {
            mUploadService.checkUpLoad();
        } else {
            if (mView != null) {
                mView.onFail(mContext.getString(R.string.setting_network_unavailable));
            }
        }
    }

    public void doUploadLatestLog() {
        mUploadService.doUpLoadFile(false);
    }

    public void doContinueUploadLog() {
        mUploadService.doUpLoadFile(true);
    }

    private IUploadCallback getUploadCallback() {
        return new IUploadCallback() {
            @Override
            public void onCheckCompleted(boolean isExistLatestLog) {
                if (mView != null) {
                    mView.showCommitDialog();
                }
            }

            @Override
            public void onStart() {
                mView.showProgress();
            }

            @Override
            public void onUploading() {

            }

            @Override
            public void onFail(Exception e) {
                if (mView != null) {
                    mView.hideProgress();
                    mView.onFail(mContext.getString(R.string.setting_upLoad_fail));
                }
            }

            @Override
            public void onSuccess() {
                if (mView != null) {
                    mView.hideProgress();
                    mView.onSuccess(mContext.getString(R.string.setting_upLoad_sucess));
                }
            }
        };
    }
}
