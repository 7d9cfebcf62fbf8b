package com.nd.hy.android.platform.course.core.views.download;

import com.nd.hy.android.platform.course.core.model.PlatformResource;

import java.io.Serializable;

/**
 * Which resources of a course a business lets the user download.
 */
public interface CourseDownloadPolicy extends Serializable {
    boolean canDownload(PlatformResource resource);
}
