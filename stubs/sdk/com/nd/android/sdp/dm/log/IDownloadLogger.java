// Stand-in for the download manager SDK: where a download's log lines go.
package com.nd.android.sdp.dm.log;

public interface IDownloadLogger {
    void log(String url, String message);
}
