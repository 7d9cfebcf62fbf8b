package com.nd.android.sdp.common.photopicker.source;

import android.net.Uri;
import android.provider.MediaStore;

import com.nd.android.sdp.common.photopicker.entity.Photo;

/**
 * Which media-store tables the picker reads (pictures, videos or both) and whether the grid starts with the camera cell.
 */
public abstract class DataSource {
    static final Uri IMAGES = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    static final Uri VIDEOS = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;

    private final boolean showCamera;

    DataSource(boolean showCamera) {
        this.showCamera = showCamera;
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    /** the tables read, each with the Photo type of its rows */
    public abstract Uri[] getUris();

    public static int typeOf(Uri uri) {
        return VIDEOS.equals(uri) ? Photo.TYPE_VIDEO : Photo.TYPE_PICTURE;
    }
}
