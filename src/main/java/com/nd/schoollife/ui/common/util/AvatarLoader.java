/*
 * Resolves a user's avatar URL at the 80-pixel content-service size and lets Glide load it into
 * the view.
 */
package com.nd.schoollife.ui.common.util;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.content.CsManager;

/**
 * Shows a user's avatar from the content service.
 */
public final class AvatarLoader {
    private AvatarLoader() {
    }

    public static void load(long uid, ImageView view) {
        String url = UCManager.getInstance().getAvatarWithUid(uid, null, CsManager.CS_FILE_SIZE.SIZE_80.getSize());
        // Glide is bound to the application context, so the load is not tied to the lifecycle of
        // the view's activity.
        Glide.with(view.getContext().getApplicationContext()).load(url).into(view);
    }
}
