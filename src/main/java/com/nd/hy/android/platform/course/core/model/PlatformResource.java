/*
 * One catalog resource: an id, a title and a type string that download policies compare against
 * the TYPE_ constants below.
 */
package com.nd.hy.android.platform.course.core.model;

import java.io.Serializable;

/**
 * One resource of a course catalog (a video, a document, an exercise ...).
 */
public class PlatformResource implements Serializable {
    /**
     * Types are matched with equals, so a null type, or one that differs in case, matches none of
     * these.
     */
    public static final String TYPE_VIDEO = "video";
    public static final String TYPE_DOCUMENT = "document";
    public static final String TYPE_EXERCISE = "exercise";

    private final String mId;
    private final String mTitle;
    private final String mType;

    public PlatformResource(String id, String title, String type) {
        mId = id;
        mTitle = title;
        mType = type;
    }

    public String getId() {
        return mId;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getType() {
        return mType;
    }
}
