// Stand-in for the maker's commons library: system information helpers.
package com.nd.smartcan.commons.util.system;

import android.content.Context;

public class SystemInfoUtil {
    /** the application's label */
    public static String getAppName(Context context) {
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }
}
