package com.nd.hy.android.course.utils;

import com.nd.hy.android.course.R;

/**
 * Whether a course can be studied yet, and the tip to show when it cannot.
 */
public final class CourseEnrollUtil {
    /** status code of a course the user may study */
    public static final int STATUS_CAN_STUDY = 20;
    /** unlock type of a course that opens once its prior courses are passed */
    public static final int UNLOCK_BY_PRIOR_COURSE = 1;
    /** registration type of a course anyone may open without enrolling */
    public static final int REGIST_TYPE_FREE = 0;

    private CourseEnrollUtil() {
    }

    /**
     * @return null when the course can be studied, else the tip saying why not
     */
    public static String getUnLearnTip(String courseId, Boolean isAccessed, int courseRegistType, int status,
                                       String periorTitle, int unlockType, Object isPassAllPriorCourse) {
        if (Boolean.TRUE.equals(isAccessed)) {
            return null;
        }
        if (unlockType == UNLOCK_BY_PRIOR_COURSE && !Boolean.TRUE.equals(isPassAllPriorCourse)) {
            return StringUtil.getAppContextString(R.string.ele_course_study_prior_first, periorTitle == null ? "" : periorTitle);
        }
        if (status != STATUS_CAN_STUDY) {
            return StringUtil.getAppContextString(courseRegistType == REGIST_TYPE_FREE
                    ? R.string.ele_course_not_open : R.string.ele_course_enroll_first);
        }
        return null;
    }
}
