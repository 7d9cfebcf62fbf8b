package com.nd.hy.android.course.utils;

import android.content.Context;

/**
 * Facts about the app the course runs in.
 */
public final class ApplicationUtil {
    private ApplicationUtil() {
    }

    public static String getApplicationName(Context context) {
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }
}
