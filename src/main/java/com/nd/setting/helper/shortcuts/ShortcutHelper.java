package com.nd.setting.helper.shortcuts;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.content.pm.ShortcutInfoCompat;
import android.support.v4.content.pm.ShortcutManagerCompat;
import android.support.v4.graphics.drawable.IconCompat;

/**
 * Asks the launcher to pin a home-screen shortcut.
 */
public final class ShortcutHelper {
    private ShortcutHelper() {
    }

    /**
     * Pins a shortcut named name that starts intent. Without duplicate, the name is the shortcut's
     * id, so the launcher keeps one shortcut per name.
     */
    public static boolean addShortcut(Context context, Intent intent, String name, boolean duplicate, Bitmap icon) {
        String id = duplicate ? name + "#" + System.currentTimeMillis() : name;
        ShortcutInfoCompat.Builder builder = new ShortcutInfoCompat.Builder(context, id)
                .setShortLabel(name)
                .setIntent(intent);
        if (icon != null) {
            builder.setIcon(IconCompat.createWithBitmap(icon));
        }
        return ShortcutManagerCompat.requestPinShortcut(context, builder.build(), null);
    }
}
