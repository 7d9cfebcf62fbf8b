// Stand-in for the download manager SDK: the plain download record (url, md5, file, state, sizes).
package com.nd.android.sdp.dm.pojo;

import com.nd.android.sdp.dm.state.State;

public class BaseDownloadInfo implements IDownloadInfo {
    public String url;
    public String md5;
    public String filePath;
    public State state;
    public long currentSize;
    public long totalSize;

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public String getMd5() {
        return md5;
    }

    @Override
    public String getFilePath() {
        return filePath;
    }

    @Override
    public State getState() {
        return state;
    }

    @Override
    public long getCurrentSize() {
        return currentSize;
    }

    @Override
    public long getTotalSize() {
        return totalSize;
    }
}
