// Stand-in for the maker's common-resource library: status-bar colouring.
package com.nd.sdp.android.common.res.utils;

import android.app.Activity;
import android.content.res.TypedArray;
import android.os.Build;

public final class CommonStatusBarUtils {
    private CommonStatusBarUtils() {
    }

    /** colours the status bar with the theme's colorPrimaryDark */
    public static void setDefaultWindowStatusBarColor(Activity activity) {
        if (activity == null || Build.VERSION.SDK_INT < 21) {
            return;
        }
        TypedArray a = activity.obtainStyledAttributes(new int[]{android.R.attr.colorPrimaryDark});
        int color = a.getColor(0, 0xFF000000);
        a.recycle();
        activity.getWindow().setStatusBarColor(color);
    }
}
