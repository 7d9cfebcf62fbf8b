package com.nd.hy.android.platform.course.core.expand.plugins.base;

import com.nd.hy.android.plugin.frame.core.AbsPlugin;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.hy.android.platform.course.core.model.PlatformCatalog;
import com.nd.hy.android.platform.course.core.model.PlatformCourseInfo;

/**
 * A plugin of the course page: besides the frame's life cycle it is told when the course and its
 * catalog are (re)loaded.
 */
public abstract class AbsCsPlugin extends AbsPlugin {

    public AbsCsPlugin(PluginContext context, PluginEntry entry) {
        super(context, entry);
    }

    public void onCourseUpdate(PlatformCourseInfo courseInfo) {
    }

    public void onCatalogUpdate(PlatformCatalog catalog) {
    }
}
