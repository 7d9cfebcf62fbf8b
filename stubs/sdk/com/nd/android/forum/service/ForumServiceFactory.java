// Stand-in for the forum SDK's service factory: the post and section services, which talk to the
// forum server whose host comes from the service settings (component com.nd.social.forum, key "host").
package com.nd.android.forum.service;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;

public enum ForumServiceFactory {
    INSTANCE;

    private final ForumPostService postService = new ForumPostService();
    private final ForumSectionService sectionService = new ForumSectionService();

    public ForumPostService getForumPostService() {
        return postService;
    }

    public ForumSectionService getForumSectionService() {
        return sectionService;
    }

    static String host() {
        IConfigBean bean = AppFactory.instance().getConfigManager().getServiceBean("com.nd.social.forum");
        String host = bean == null ? null : bean.getProperty("host", null);
        if (host == null) {
            host = "http://127.0.0.1:" + System.getProperty("local.port", "18080") + "/forum/";
        }
        return host.endsWith("/") ? host : host + "/";
    }
}
