package com.nd.weibo;

import com.nd.smartcan.accountclient.CurrentUser;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;

/**
 * The weibo module's environment: the signed-in user (none for a guest), the user's organisation
 * circle and the weibo service's address (service settings, com.nd.social.weibo / "base_url").
 */
public final class WeiboEnv {
    private WeiboEnv() {
    }

    private static User currentUser() {
        CurrentUser current = UCManager.getInstance().getCurrentUser();
        return current == null ? null : current.getUser();
    }

    public static boolean isGuest() {
        return currentUser() == null;
    }

    /** the signed-in user's uid, 0 for a guest */
    public static long getUid() {
        User user = currentUser();
        return user == null ? 0 : user.getUid();
    }

    public static String getNickname() {
        User user = currentUser();
        return user == null ? "" : user.getNickName();
    }

    /** the organisation circle the user's microblogs are in (0: none) */
    public static long getOrgId() {
        return orgValue("org_id");
    }

    /** the virtual organisation circle (0: none) */
    public static long getVirtualOrgId() {
        return orgValue("virtual_org_id");
    }

    private static long orgValue(String key) {
        User user = currentUser();
        Object value = user == null || user.getOrgExInfo() == null ? null : user.getOrgExInfo().get(key);
        try {
            return value == null ? 0 : Long.parseLong(String.valueOf(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** the weibo service's base address, ending in "/" */
    public static String getServiceUrl() {
        IConfigBean bean = AppFactory.instance().getConfigManager().getServiceBean(WeiboComponent.COMPONENT_ID);
        String url = bean == null ? null : bean.getProperty("base_url", null);
        if (url == null) {
            url = "http://127.0.0.1:" + System.getProperty("local.port", "18080") + "/weibo/";
        }
        return url.endsWith("/") ? url : url + "/";
    }
}
