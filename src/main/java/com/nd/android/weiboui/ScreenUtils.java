/*
 * Gives the display's height in pixels from the context's display metrics.
 */
package com.nd.android.weiboui;

import android.content.Context;

public final class ScreenUtils {
    private ScreenUtils() {
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
