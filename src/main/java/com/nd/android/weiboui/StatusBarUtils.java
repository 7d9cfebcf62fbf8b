package com.nd.android.weiboui;

import android.content.res.Resources;

public final class StatusBarUtils {
    private StatusBarUtils() {
    }

    /** the system status bar's height, 0 when the system does not say */
    public static int getStatusBarHeight(Resources resources) {
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
