package com.nd.android.im.remind.ui.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * Helpers of the alarm UI.
 */
public class AlarmUiUtils {
    /** whether the app may draw the floating alarm dialog over other apps */
    public static boolean checkFloatWindowPermission(Context pContext) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(pContext);
        }
        return true;
    }
}
