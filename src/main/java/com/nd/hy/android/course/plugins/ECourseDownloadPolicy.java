package com.nd.hy.android.course.plugins;

import com.nd.hy.android.platform.course.core.model.PlatformResource;
import com.nd.hy.android.platform.course.core.views.download.CourseDownloadPolicy;

/**
 * What an e-course lets the user download: its videos and documents (exercises are online only).
 */
public class ECourseDownloadPolicy implements CourseDownloadPolicy {
    @Override
    public boolean canDownload(PlatformResource resource) {
        return PlatformResource.TYPE_VIDEO.equals(resource.getType())
                || PlatformResource.TYPE_DOCUMENT.equals(resource.getType());
    }
}
