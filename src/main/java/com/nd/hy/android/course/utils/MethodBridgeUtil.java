package com.nd.hy.android.course.utils;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;

/**
 * Settings the course component takes from its configuration.
 */
public final class MethodBridgeUtil {
    public static final String COMPONENT_ID = "com.nd.sdp.component.elearning-course";

    private MethodBridgeUtil() {
    }

    /** whether the download list shows the catalog's chapters (property "catalog_visible", default on) */
    public static boolean getCatalogVisibleFlag() {
        IConfigBean bean = AppFactory.instance().getComponentConfigBean(COMPONENT_ID);
        return bean == null || bean.getPropertyBool("catalog_visible", true);
    }
}
