/*
 * A course record whose id, title and image URL are set once in the constructor, with an
 * ExtendData each business fills under its own keys. It is Serializable so it can be passed as an
 * Intent extra.
 */
package com.nd.hy.android.platform.course.core.model;

import java.io.Serializable;

/**
 * A course as the course platform shows it, with its business's extend data.
 */
public class PlatformCourseInfo implements Serializable {
    private final String mCourseId;
    private final String mTitle;
    private final String mImageUrl;
    /**
     * Kept as given, null included.
     */
    private final ExtendData mExData;

    public PlatformCourseInfo(String courseId, String title, String imageUrl, ExtendData exData) {
        mCourseId = courseId;
        mTitle = title;
        mImageUrl = imageUrl;
        mExData = exData;
    }

    public String getCourseId() {
        return mCourseId;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public ExtendData getExData() {
        return mExData;
    }
}
