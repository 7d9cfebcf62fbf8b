package com.nd.module_birthdaywishes.data.cache;

import com.nd.smartcan.accountclient.CurrentUser;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;

/**
 * Whose cache it is: the signed-in user's id, and the cache settings (user and environment) the
 * cached birthday users are kept under.
 */
public final class CacheSettings {
    static final String SEPARATOR = "@";

    private CacheSettings() {
    }

    /** the signed-in user's id, or "" for a guest */
    public static String getCurrentUserId() {
        CurrentUser user = UCManager.getInstance().getCurrentUser();
        return user == null || user.getUser() == null ? "" : String.valueOf(user.getUser().getUid());
    }

    /** the key the cached data of the signed-in user is kept under */
    public static String getUserKey() {
        return getCurrentUserId();
    }

    /** "userKey@environment" */
    public static String getCacheSettings() {
        return getUserKey() + SEPARATOR + AppFactory.instance().getConfigManager().getEnvironment().name();
    }

    /** the user key of cache settings */
    public static String userKeyOf(String cacheSettings) {
        int i = cacheSettings == null ? -1 : cacheSettings.lastIndexOf(SEPARATOR);
        return i < 0 ? String.valueOf(cacheSettings) : cacheSettings.substring(0, i);
    }

    /** the environment of cache settings */
    public static String environmentOf(String cacheSettings) {
        int i = cacheSettings == null ? -1 : cacheSettings.lastIndexOf(SEPARATOR);
        return i < 0 ? "" : cacheSettings.substring(i + 1);
    }
}
