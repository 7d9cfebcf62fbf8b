/*
 * Looks up resource strings through the application context that AppFactory gives, so callers need
 * no Context of their own.
 */
package com.nd.hy.android.course.utils;

import com.nd.smartcan.appfactory.AppFactory;

/**
 * Strings from the app's resources.
 */
public final class StringUtil {
    private StringUtil() {
    }

    public static String getAppContextString(int resId, Object... args) {
        return AppFactory.instance().getApplicationContext().getString(resId, args);
    }
}
