package com.nd.android.sdp.netdisk.sdk.model;

/**
 * Marks a net-disk result that describes a file or folder entry.
 */
public interface NetDiskFileType {
}
