package com.nd.android.sdp.common.photopicker.listener;

import android.view.View;

/**
 * A grid cell tapped to preview it: the cell's view, its grid position and whether the grid starts with the camera cell.
 */
public interface OnPreviewItemClickListener {
    void onPreviewItemClick(View v, int position, boolean withCamera);
}
