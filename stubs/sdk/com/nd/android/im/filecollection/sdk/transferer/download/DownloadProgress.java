// Stand-in for the file-collection SDK: the state of a file's download.
package com.nd.android.im.filecollection.sdk.transferer.download;

public class DownloadProgress {
    public static final int STATE_DOWNLOADING = 1;
    public static final int STATE_FINISHED = 2;
    public static final int STATE_FAILED = 3;

    private final int state;
    private final long current;
    private final long total;
    private final String localPath;

    public DownloadProgress(int state, long current, long total, String localPath) {
        this.state = state;
        this.current = current;
        this.total = total;
        this.localPath = localPath;
    }

    public int getState() { return state; }
    public long getCurrent() { return current; }
    public long getTotal() { return total; }
    public String getLocalPath() { return localPath; }
}
