/*
 * Reads only the pictures table; the caller decides whether the camera cell shows.
 */
package com.nd.android.sdp.common.photopicker.source;

import android.net.Uri;

/**
 * Pictures only.
 */
public class ImageDataSource extends DataSource {
    public ImageDataSource(boolean showCamera) {
        super(showCamera);
    }

    @Override
    public Uri[] getUris() {
        return new Uri[]{IMAGES};
    }
}
