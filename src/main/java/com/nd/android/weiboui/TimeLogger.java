/*
 * Measures elapsed wall-clock milliseconds: take now() before a call, then pass it to log, which
 * writes the difference at debug level.
 */
package com.nd.android.weiboui;

import android.util.Log;

/**
 * Logs how long the weibo calls took.
 */
public final class TimeLogger {
    private TimeLogger() {
    }

    public static long now() {
        return System.currentTimeMillis();
    }

    public static void log(String what, long beginTime) {
        Log.d("TimeLogger", what + ": " + (now() - beginTime) + " ms");
    }
}
