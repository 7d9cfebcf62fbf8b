package com.nd.android.sdp.common.photopicker.entity;

/**
 * A picked item: its file and whether it is a picture or a video.
 */
public interface IPickerData {
    String getPath();

    MediaType getMediaType();
}
