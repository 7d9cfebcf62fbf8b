package com.nd.android.sdp.netdisk.sdk.model.strategy;

/**
 * The field a file list is ordered by ($order).
 */
public enum GetFilesOrder {
    UPDATE_TIME("update_time"),
    CREATE_TIME("create_time"),
    NAME("name");

    public final String value;

    GetFilesOrder(String value) {
        this.value = value;
    }
}
