// Stand-in for the maker's data-transfer SDK: the progress and outcome of an upload or download.
package com.nd.smartcan.datatransfer.listener;

public interface IDataProcessListener {
    void onNotifyBeginExecute(String remoteUrl, String localPath, boolean isDownload);

    void onNotifyPostExecute(String remoteUrl, String localPath, boolean isDownload, Object data);

    void onNotifyPostFail(String remoteUrl, String localPath, boolean isDownload, Exception e);

    void onNotifyProgress(String remoteUrl, String localPath, boolean isDownload, long current, long total);
}
