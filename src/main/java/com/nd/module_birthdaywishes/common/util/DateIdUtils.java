package com.nd.module_birthdaywishes.common.util;

import android.text.TextUtils;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Day stamps (yyyyMMdd as digits, the key the birthday users are cached under), ids and texts.
 */
public final class DateIdUtils {
    private static final String DAY_PATTERN = "yyyyMMdd";

    private DateIdUtils() {
    }

    /** today's day stamp */
    public static String getNowTimeStamp() {
        return new SimpleDateFormat(DAY_PATTERN, Locale.US).format(new Date());
    }

    /** today's day stamp */
    public static String currentTimeStamp() {
        return getNowTimeStamp();
    }

    /** the day stamp of a time in milliseconds */
    public static String toTimeStamp(long timeMillis) {
        return new SimpleDateFormat(DAY_PATTERN, Locale.US).format(new Date(timeMillis));
    }

    /** a non-negative decimal number */
    public static boolean isValidId(String id) {
        return !TextUtils.isEmpty(id) && TextUtils.isDigitsOnly(id);
    }

    /** shows the text, or nothing for null */
    public static void setText(TextView view, String text) {
        if (view != null) {
            view.setText(text == null ? "" : text);
        }
    }
}
