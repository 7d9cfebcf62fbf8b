package com.nd.android.sdp.netdisk.sdk.remote.listener;

import com.nd.smartcan.content.obj.listener.IUploadProcessListener;

/**
 * Records an upload to the net disk in the transfer service.
 */
public class UploadTaskListener extends TaskListener implements IUploadProcessListener {
    public UploadTaskListener() {
        super(0);
    }
}
