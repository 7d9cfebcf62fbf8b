// Stand-in for the download manager SDK: the listeners told about downloads (on the main thread).
package com.nd.android.sdp.dm.observer;

public class DownloadObserver {
    public interface OnDownloadLisener {
        void onCancel(String url);

        void onProgress(String url, long finishedSize, long totalSize);

        void onComplete(String url);

        void onPause(String url);

        void onError(String url, int errorCode);
    }

    /** a listener that also wants the speed with each progress */
    public interface OnDownloadListenerEx extends OnDownloadLisener {
        void onProgressWithSpeed(String url, long finishedSize, long totalSize, long bytesPerSecond);
    }
}
