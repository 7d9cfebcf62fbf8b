package com.nd.hy.android.course.utils;

import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.content.CsManager;

/**
 * The signed-in user as the course business needs it.
 */
public final class UCManagerUtil {
    private UCManagerUtil() {
    }

    /** the user's id, "0" for a guest */
    public static String getUserId() {
        return UCManager.getInstance().getCurrentUser() == null ? "0"
                : String.valueOf(UCManager.getInstance().getCurrentUser().getUser().getUid());
    }

    /** the user's avatar URL, or "" for a guest */
    public static String getUserAvatar() {
        if (UCManager.getInstance().getCurrentUser() == null) {
            return "";
        }
        long uid = UCManager.getInstance().getCurrentUser().getUser().getUid();
        return UCManager.getInstance().getAvatarWithUid(uid, null, CsManager.CS_FILE_SIZE.SIZE_80.getSize());
    }
}
