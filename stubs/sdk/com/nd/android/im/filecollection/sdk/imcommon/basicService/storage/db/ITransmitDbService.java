// Stand-in for the file-collection SDK: the local record of downloads, by dentry.
package com.nd.android.im.filecollection.sdk.imcommon.basicService.storage.db;

import com.nd.android.im.filecollection.sdk.transferer.download.DownloadProgress;

public interface ITransmitDbService {
    void saveProgress(String dentryId, DownloadProgress progress);

    /** null when the dentry was never downloaded */
    DownloadProgress getProgress(String dentryId);
}
