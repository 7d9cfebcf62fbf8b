package com.nd.setting.module.log.view;

/**
 * The page that runs a log upload.
 */
public interface IUploadLogView {
    void showProgress();

    void hideProgress();

    void onUploading();

    void showCommitDialog();

    void onSuccess(String msg);

    void onFail(String msg);
}
