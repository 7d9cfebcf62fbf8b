package com.nd.schoollife.common.utils.display;

import android.content.Context;

/**
 * Screen measures of the forum UI.
 */
public final class ScreenHelper {
    private ScreenHelper() {
    }

    /** a pop-up menu spans four fifths of the screen width */
    public static int getPopMenuWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels * 4 / 5;
    }
}
