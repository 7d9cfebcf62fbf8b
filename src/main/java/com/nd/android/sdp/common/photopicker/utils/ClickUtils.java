package com.nd.android.sdp.common.photopicker.utils;

import android.os.SystemClock;

/**
 * Tells a second tap that comes too soon after the first.
 */
public final class ClickUtils {
    private static final long INTERVAL = 500;
    private static long lastClick;

    private ClickUtils() {
    }

    public static synchronized boolean isFastDoubleClick() {
        long now = SystemClock.uptimeMillis();
        boolean fast = lastClick != 0 && now - lastClick < INTERVAL;
        lastClick = now;
        return fast;
    }
}
