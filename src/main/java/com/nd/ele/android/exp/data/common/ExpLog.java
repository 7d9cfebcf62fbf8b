package com.nd.ele.android.exp.data.common;

import android.util.Log;

/**
 * Log of the exam player.
 */
public final class ExpLog {
    private ExpLog() {
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
