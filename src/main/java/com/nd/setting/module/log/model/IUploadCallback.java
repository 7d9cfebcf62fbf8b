package com.nd.setting.module.log.model;

/**
 * Progress of a log upload.
 */
public interface IUploadCallback {
    void onCheckCompleted(boolean isExistLatestLog);

    void onStart();

    void onUploading();

    void onFail(Exception e);

    void onSuccess();
}
