package com.nd.android.sdp.netdisk.sdk.model.strategy;

/**
 * The direction a file list is ordered in ($sort).
 */
public enum GetFilesSort {
    ASC("asc"),
    DESC("desc");

    public final String value;

    GetFilesSort(String value) {
        this.value = value;
    }
}
