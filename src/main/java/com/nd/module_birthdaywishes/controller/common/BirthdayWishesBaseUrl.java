package com.nd.module_birthdaywishes.controller.common;

import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;

/**
 * The birthday-wishes server's base URL, from the component's service settings (key "host").
 */
public enum BirthdayWishesBaseUrl {
    INSTANCE;

    private String baseUrl = "";

    public void setEnvinmentConfig(IConfigBean config) {
        String host = config == null ? null : config.getProperty("host", null);
        if (host != null) {
            // the paths the calls append start with "/"
            baseUrl = host.endsWith("/") ? host.substring(0, host.length() - 1) : host;
        }
    }

    public String getBaseUrl() {
        return baseUrl;
    }
}
