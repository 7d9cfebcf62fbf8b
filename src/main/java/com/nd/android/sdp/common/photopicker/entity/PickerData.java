/*
 * An immutable pair of a file path and its media type, Serializable so a list of them fits in
 * PhotoIncludeVideoResult. Unlike Photo, it has no id and keeps default identity equality.
 */
package com.nd.android.sdp.common.photopicker.entity;

import java.io.Serializable;

/**
 * A picked picture or video.
 */
public class PickerData implements IPickerData, Serializable {
    private final String path;
    private final MediaType mediaType;

    public PickerData(String path, MediaType mediaType) {
        this.path = path;
        this.mediaType = mediaType;
    }

    @Override
    public String getPath() {
        return path;
    }

    @Override
    public MediaType getMediaType() {
        return mediaType;
    }
}
