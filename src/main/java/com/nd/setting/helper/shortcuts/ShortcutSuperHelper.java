package com.nd.setting.helper.shortcuts;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Build;
import android.text.TextUtils;

/**
 * Looks for home-screen shortcuts of this app that the launcher has pinned.
 */
public final class ShortcutSuperHelper {
    private ShortcutSuperHelper() {
    }

    /** whether a pinned shortcut has this name */
    public static boolean isShortCutExist(Context context, String name) {
        return isShortCutExist(context, name, null);
    }

    /** whether a pinned shortcut has this name and, when intent is given, starts the same intent */
    public static boolean isShortCutExist(Context context, String name, Intent intent) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            return false;
        }
        ShortcutManager manager = context.getSystemService(ShortcutManager.class);
        if (manager == null) {
            return false;
        }
        for (ShortcutInfo info : manager.getPinnedShortcuts()) {
            if (!TextUtils.equals(name, info.getShortLabel())) {
                continue;
            }
            if (intent == null) {
                return true;
            }
            Intent pinned = info.getIntent();
            if (pinned != null && pinned.filterEquals(intent)
                    && TextUtils.equals(pinned.getStringExtra(ShortcutUtil.INTENT_SHORTCUT_URL), intent.getStringExtra(ShortcutUtil.INTENT_SHORTCUT_URL))) {
                return true;
            }
        }
        return false;
    }
}
