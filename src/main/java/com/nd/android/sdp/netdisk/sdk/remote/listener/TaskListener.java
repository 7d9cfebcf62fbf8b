/*
 * Relays data-transfer callbacks for one transfer into the net disk's transfer service, with each
 * call writing the transfer's state and byte counts. Begin records running at 0 and progress
 * records running at the reported bytes. Success records done and failure records failed at 0. The
 * last total seen by progress is kept between calls and sent with every later update.
 */
package com.nd.android.sdp.netdisk.sdk.remote.listener;

import com.nd.android.sdp.netdisk.sdk.NetDiskManager;
import com.nd.android.sdp.netdisk.sdk.transmit.TransmitService;
import com.nd.smartcan.datatransfer.listener.IDataProcessListener;

/**
 * Keeps a transfer's state and progress in the transfer service.
 */
abstract class TaskListener implements IDataProcessListener {
    private final long mDentryId;
    /**
     * Last total reported by progress. It stays 0 if the transfer ends before any progress call,
     * so done then records 0 of 0.
     */
    private long mTotal;

    TaskListener(long dentryId) {
        mDentryId = dentryId;
    }

    private void update(String remote, String local, boolean download, String state, long current) {
        NetDiskManager.INSTANCE.getTransmitService().update(remote, local, download, mDentryId, state, current, mTotal);
    }

    @Override
    public void onNotifyBeginExecute(String remoteUri, String localUri, boolean isDownload) {
        update(remoteUri, localUri, isDownload, TransmitService.STATE_RUNNING, 0);
    }

    @Override
    public void onNotifyProgress(String remoteUri, String localUri, boolean isDownload, long current, long total) {
        mTotal = total;
        update(remoteUri, localUri, isDownload, TransmitService.STATE_RUNNING, current);
    }

    @Override
    public void onNotifyPostExecute(String remoteUri, String localUri, boolean isDownload, Object result) {
        update(remoteUri, localUri, isDownload, TransmitService.STATE_DONE, mTotal);
    }

    @Override
    public void onNotifyPostFail(String remoteUri, String localUri, boolean isDownload, Exception exception) {
        update(remoteUri, localUri, isDownload, TransmitService.STATE_FAILED, 0);
    }
}
