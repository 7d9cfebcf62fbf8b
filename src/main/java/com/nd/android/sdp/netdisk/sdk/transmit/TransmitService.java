package com.nd.android.sdp.netdisk.sdk.transmit;

import java.util.List;

/**
 * The net disk's transfer tasks (uploads and downloads) and their state, kept in the user's
 * database.
 */
public interface TransmitService {
    String STATE_RUNNING = "RUNNING";
    String STATE_DONE = "DONE";
    String STATE_FAILED = "FAILED";

    /** starts the service; tasks a previous run left running are marked failed */
    void init();

    void release();

    /** records a task's state and progress; dentryId is 0 for uploads */
    void update(String remote, String local, boolean download, long dentryId, String state, long current, long total);

    /** each task as {remote, local, state, current, total}, in no set order */
    List<String[]> getTasks();
}
