/*
 * Reads the pictures table and then the videos table. MediaStoreUtils merges the rows of both and
 * sorts them newest first.
 */
package com.nd.android.sdp.common.photopicker.source;

import android.net.Uri;

/**
 * Pictures and videos.
 */
public class ImageVideoDataSource extends DataSource {
    public ImageVideoDataSource(boolean showCamera) {
        super(showCamera);
    }

    @Override
    public Uri[] getUris() {
        return new Uri[]{IMAGES, VIDEOS};
    }
}
