package com.nd.android.sdp.netdisk.sdk;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;

/**
 * The net disk's settings, from the service settings of the net-disk component: the REST base URL,
 * the content-service names for uploads and downloads and the user's folder there.
 */
public enum NetDiskConfig {
    INSTANCE;

    public static final String COMPONENT_ID = "com.nd.social.netdisk";

    private String property(String key, String defaultValue) {
        IConfigBean bean = AppFactory.instance().getConfigManager().getServiceBean(COMPONENT_ID);
        return bean == null ? defaultValue : bean.getProperty(key, defaultValue);
    }

    /** the REST base URL, without a trailing "/" */
    public String getBaseUrl() {
        String url = property("base_url", "");
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    public String getUploadServiceName() {
        return property("upload_service", "netdisk");
    }

    public String getDownloadServiceName() {
        return property("download_service", "netdisk");
    }

    /** the user's folder on the content service; {userId} stands for the uid */
    public String getUserPathTemplate() {
        return property("user_path", "/netdisk/{userId}");
    }
}
