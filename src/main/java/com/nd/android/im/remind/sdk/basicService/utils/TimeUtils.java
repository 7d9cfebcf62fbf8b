/*
 * Formats epoch milliseconds as yyyy-MM-dd HH:mm:ss in the default time zone, using a new
 * formatter on each call.
 */
package com.nd.android.im.remind.sdk.basicService.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time formatting for logs.
 */
public class TimeUtils {
    public static String getTimeString(long pTime) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(pTime));
    }
}
