package com.nd.android.sdp.common.photopicker.entity;

/**
 * What a picked item is.
 */
public enum MediaType {
    PICTURE, VIDEO
}
