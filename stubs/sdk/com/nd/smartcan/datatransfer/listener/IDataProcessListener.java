// Stand-in for the maker's data-transfer SDK: the listener of an upload or download's progress.
package com.nd.smartcan.datatransfer.listener;

public interface IDataProcessListener {
    void onNotifyBeginExecute(String remoteUri, String localUri, boolean isDownload);

    void onNotifyProgress(String remoteUri, String localUri, boolean isDownload, long current, long total);

    void onNotifyPostExecute(String remoteUri, String localUri, boolean isDownload, Object result);

    void onNotifyPostFail(String remoteUri, String localUri, boolean isDownload, Exception exception);
}
