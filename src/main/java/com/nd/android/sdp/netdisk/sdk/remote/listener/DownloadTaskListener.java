package com.nd.android.sdp.netdisk.sdk.remote.listener;

/**
 * Records the download of a net-disk file (by its dentry id) in the transfer service.
 */
public class DownloadTaskListener extends TaskListener {
    public DownloadTaskListener(long dentryId) {
        super(dentryId);
    }
}
