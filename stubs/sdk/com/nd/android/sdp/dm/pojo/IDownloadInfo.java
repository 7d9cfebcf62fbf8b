// Stand-in for the download manager SDK: the record of a download.
package com.nd.android.sdp.dm.pojo;

import com.nd.android.sdp.dm.state.State;

public interface IDownloadInfo {
    String getUrl();

    String getMd5();

    String getFilePath();

    State getState();

    long getCurrentSize();

    long getTotalSize();
}
