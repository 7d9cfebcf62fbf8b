/*
 * Transparent screen that starts a log upload as soon as its data is initialised and closes itself
 * when the flow ends. It creates an UploadLogPresenter, attaches itself as the view and calls
 * upload(). The presenter later asks it to show the commit dialog, and the dialog's buttons pass
 * the user's choice back to the presenter. The success, failure, cancel and dialog-dismissed paths
 * each end in finish(), with a toast where there is a message.
 */
package com.nd.setting.module.log.view;

import android.view.Gravity;

import com.nd.setting.base.BaseActivity;
import com.nd.setting.helper.utils.ToastUtil;
import com.nd.setting.module.log.presenter.UploadLogPresenter;
import com.sdp.nd.social.settingui.R;

public class UploadLogActivity extends BaseActivity implements IUploadLogView {

    private LogCommitDialog mLogCommitDialog;
    private UploadLogPresenter mPresenter;

    @Override
    protected void initTheme() {
        setTheme(R.style.Setting_Transparent_Activity);
    }

    @Override
    protected int getContentViewLayout() {
        return R.layout.setting_upload_log_activity;
    }

    @Override
    protected String getPageTitle() {
        return null;
    }

    @Override
    protected void initIntent() {

    }

    @Override
    protected void initView() {
        initUploadLogDialog();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // attach(this) precedes upload(), so the view is registered before any network check or
        // callback can run.
        mPresenter = new UploadLogPresenter();
        mPresenter.attach(this);
        mPresenter.upload();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.detach();
    }

    private void initUploadLogDialog() {
        // Built once; showCommitDialog() calls show() on this field, so it needs this method to
        // have run first.
        if (mLogCommitDialog == null) {
            mLogCommitDialog = new LogCommitDialog(UploadLogActivity.this);
            mLogCommitDialog.getWindow().setGravity(Gravity.BOTTOM);
            mLogCommitDialog
                    .setClicklistener(new LogCommitDialog.ClickListenerInterface() {
                        @Override
                        public void doUploadLatestLog() {
                            mPresenter.doUploadLatestLog();
                            mLogCommitDialog.dismiss();
                        }

                        @Override
                        public void doContinueUploadLog() {
                            mPresenter.doContinueUploadLog();
                            mLogCommitDialog.dismiss();
                        }

                        @Override
                        public void doCancelUploadLog() {
                            // Cancelling, or dismissing the dialog by other means, finishes the
                            // activity without starting any upload.
                            mLogCommitDialog.dismiss();
                            finish();
                        }

                        @Override
                        public void onCancelDialog() {
                            finish();
                        }
                    });
        }
    }

    @Override
    public void showProgress() {
        showLoadDialog(getString(R.string.setting_log_uploading));
    }

    @Override
    public void hideProgress() {
        hideLoadDialog();
    }

    @Override
    public void onUploading() {

    }

    @Override
    public void showCommitDialog() {
        mLogCommitDialog.show();
    }

    @Override
    public void onSuccess(String msg) {
        ToastUtil.show(msg);
        finish();
    }

    @Override
    public void onFail(String msg) {
        ToastUtil.show(msg);
        finish();
    }
}
