package com.nd.module_im.viewInterface.chat.display;

/**
 * How a file message item shows its upload.
 */
public interface IUploadDisplay {
    void showUploading(long transmitted, long total);

    void showUploadFail();

    void showUploadSuccess(String localPath);
}
