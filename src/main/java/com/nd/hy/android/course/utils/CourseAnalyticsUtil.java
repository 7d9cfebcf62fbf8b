package com.nd.hy.android.course.utils;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Counts the course page's analytics events (the analytics service is not part of this build).
 */
public final class CourseAnalyticsUtil {
    private static final Map<String, Integer> COUNTS = new LinkedHashMap<>();

    private CourseAnalyticsUtil() {
    }

    private static synchronized void onEvent(String name) {
        Integer count = COUNTS.get(name);
        COUNTS.put(name, count == null ? 1 : count + 1);
        Log.i("CourseAnalytics", name);
    }

    public static synchronized int getCount(String name) {
        Integer count = COUNTS.get(name);
        return count == null ? 0 : count;
    }

    /** the user collected or uncollected a course */
    public static void ele2CourseCollect() {
        onEvent("ele2_course_collect");
    }

    /** the user opened a course's download list */
    public static void ele2CourseLdlist() {
        onEvent("ele2_course_ldlist");
    }
}
