package com.nd.schoollife.common.util.log;

import android.util.Log;

/**
 * Debug log of the forum UI.
 */
public final class AppLogger {
    private AppLogger() {
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }
}
