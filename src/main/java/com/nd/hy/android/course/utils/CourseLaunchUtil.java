package com.nd.hy.android.course.utils;

import android.net.Uri;

/**
 * Links that open a course.
 */
public final class CourseLaunchUtil {
    private CourseLaunchUtil() {
    }

    /** the course page of the e-learning course component */
    public static String getCourseComponentUrl(String courseId) {
        return "cmp://com.nd.sdp.component.elearning-course/course_detail?course_id=" + Uri.encode(courseId);
    }
}
