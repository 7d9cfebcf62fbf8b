package com.nd.setting.helper.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.nd.smartcan.appfactory.AppFactory;

/**
 * The installed app's version name and label.
 */
public final class PackageInfoUtils {
    private PackageInfoUtils() {
    }

    /** the version name, or null when the package cannot be read */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getApplicationName() {
        Context context = AppFactory.instance().getApplicationContext();
        return String.valueOf(context.getPackageManager().getApplicationLabel(context.getApplicationInfo()));
    }
}
