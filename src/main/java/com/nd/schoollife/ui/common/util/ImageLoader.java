package com.nd.schoollife.ui.common.util;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.nd.smartcan.content.CsManager;

/**
 * Shows a forum image (a content service dentry) in an ImageView.
 */
public final class ImageLoader {
    private ImageLoader() {
    }

    /**
     * @param scopeId the forum scope the image belongs to (0 for the organisation's forum)
     * @param dentryId the image's dentry id
     */
    public static void displayImage(long scopeId, String dentryId, ImageView view) {
        if (TextUtils.isEmpty(dentryId)) {
            view.setImageDrawable(null);
            return;
        }
        String url = CsManager.getDownCsUrlByRangeDen(dentryId, CsManager.CS_FILE_SIZE.SIZE_160);
        Glide.with(view.getContext().getApplicationContext()).load(url).into(view);
    }
}
