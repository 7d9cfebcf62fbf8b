package com.nd.module_im.common.helper;

import android.util.Log;

import com.nd.android.sdp.dm.log.IDownloadLogger;

/**
 * Writes the download manager's log lines of IM file downloads to the log.
 */
public enum IMDownloadLogger implements IDownloadLogger {
    INSTANCE;

    @Override
    public void log(String url, String message) {
        Log.w("IMDownload", url + ": " + message);
    }
}
