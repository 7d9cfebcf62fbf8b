/*
 * A file message item implements these callbacks to show each download state: prepare, progress,
 * pause, failure or the finished file.
 */
package com.nd.module_im.viewInterface.chat.display;

import com.nd.android.sdp.dm.pojo.IDownloadInfo;

import java.io.File;

/**
 * How a file message item shows its download.
 */
public interface IDownloadDisplay {
    void showDownloadPrepare();

    void showDownloading(long current, long total, long speedPerSecond);

    void showDownloadPause(IDownloadInfo info);

    void showDownloadFailed();

    void showDownloadSuccess(File file);
}
