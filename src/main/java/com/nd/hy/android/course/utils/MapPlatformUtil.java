package com.nd.hy.android.course.utils;

import com.nd.hy.android.elearning.course.data.model.CourseInfo;

import java.util.List;

/**
 * Reads the course's module settings for the course platform.
 */
public final class MapPlatformUtil {
    private MapPlatformUtil() {
    }

    /** whether the module of that name is listed and on */
    public static boolean isModulSettingEnabled(List<CourseInfo.ModulSetting> settings, String moduleName) {
        for (CourseInfo.ModulSetting setting : settings) {
            if (setting != null && moduleName.equals(setting.getModuleName())) {
                return setting.isEnabled();
            }
        }
        return false;
    }
}
