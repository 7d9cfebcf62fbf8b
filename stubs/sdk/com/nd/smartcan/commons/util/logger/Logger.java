// Stand-in for the maker's commons library logger: writes to Android's log.
package com.nd.smartcan.commons.util.logger;

import android.util.Log;

public class Logger {
    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    /** whether messages of the level (android.util.Log levels) are written */
    public static boolean isLoggable(int level) {
        return level >= android.util.Log.DEBUG;
    }
}
