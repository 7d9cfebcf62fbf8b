// Stand-in for Universal Image Loader's logger.
package com.nostra13.universalimageloader.utils;

import android.util.Log;

public final class L {
    private static final String TAG = "ImageLoader";

    private L() {
    }

    /**
     * This always logs, unlike the library's switchable logger.
     */
    public static void e(String message, Object... args) {
        Log.e(TAG, args.length == 0 ? message : String.format(message, args));
    }
}
