package com.nd.setting.guide;

/**
 * Settings of the appsetting component that other parts read statically.
 */
public final class SettingComponentConfig {
    private static boolean sShowClearCache = true;

    private SettingComponentConfig() {
    }

    static void setShowClearCache(boolean show) {
        sShowClearCache = show;
    }

    public static boolean isShowClearCache() {
        return sShowClearCache;
    }
}
