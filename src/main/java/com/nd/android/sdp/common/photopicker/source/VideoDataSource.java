/*
 * Reads only the videos table and always hides the camera cell. MediaStoreUtils gives its "all"
 * album id -2.
 */
package com.nd.android.sdp.common.photopicker.source;

import android.net.Uri;

/**
 * Videos only, no camera cell.
 */
public class VideoDataSource extends DataSource {
    public VideoDataSource() {
        super(false);
    }

    @Override
    public Uri[] getUris() {
        return new Uri[]{VIDEOS};
    }
}
