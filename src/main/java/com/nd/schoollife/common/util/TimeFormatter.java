package com.nd.schoollife.common.util;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import lib.dependency.nd.com.forumui.R;

/**
 * Time texts of the forum lists.
 */
public final class TimeFormatter {
    private TimeFormatter() {
    }

    /** full date and time, e.g. "2016-05-01 08:30" */
    public static String format(Context context, long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(time));
    }

    /**
     * Relative to now: "just now" under a minute, minutes under an hour, the time of day today,
     * month and day this year, else the full date.
     */
    public static String formatTime(Context context, long time) {
        long now = System.currentTimeMillis();
        long diff = now - time;
        if (diff >= 0 && diff < 60 * 1000L) {
            return context.getString(R.string.forum_time_just_now);
        }
        if (diff >= 0 && diff < 60 * 60 * 1000L) {
            return context.getString(R.string.forum_time_minutes_ago, (int) (diff / 60000L));
        }
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        Calendar today = Calendar.getInstance();
        today.setTimeInMillis(now);
        String pattern;
        if (then.get(Calendar.YEAR) != today.get(Calendar.YEAR)) {
            pattern = "yyyy-MM-dd";
        } else if (then.get(Calendar.DAY_OF_YEAR) != today.get(Calendar.DAY_OF_YEAR)) {
            pattern = "MM-dd HH:mm";
        } else {
            pattern = "HH:mm";
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }
}
