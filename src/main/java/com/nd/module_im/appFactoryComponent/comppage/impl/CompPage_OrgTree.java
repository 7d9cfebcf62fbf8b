/*
 * Reads boolean switches for the org_tree page from the generated page configuration. The
 * properties map is loaded on first use and cached for the process. Each public getter asks for
 * one key and falls back to false when that key is absent.
 */
package com.nd.module_im.appFactoryComponent.comppage.impl;

import com.nd.smartcan.appfactory.generate.G_en_pages_pages;

import java.util.Map;

/**
 * The settings of the IM component's org_tree page (cmp://com.nd.social.im/org_tree), from the
 * page configuration.
 */
public final class CompPage_OrgTree {
    public static final String PAGE = "cmp://com.nd.social.im/org_tree";

    private static Map<String, Object> sProperties;

    private CompPage_OrgTree() {
    }

    /**
     * Synchronized so that the one-time load happens only once. If the page or its properties
     * entry is missing or is not a Map, an empty map is cached and every key returns defaultValue.
     */
    @SuppressWarnings("unchecked")
    private static synchronized boolean get(String key, boolean defaultValue) {
        if (sProperties == null) {
            Object page = new G_en_pages_pages().createMap().get(PAGE);
            Object properties = page instanceof Map ? ((Map<String, Object>) page).get("properties") : null;
            sProperties = properties instanceof Map ? (Map<String, Object>) properties : new java.util.HashMap<String, Object>();
        }
        Object value = sProperties.get(key);
        // Any stored value is turned into text and parsed, so Boolean true or "TRUE" gives true,
        // while "1" or "yes" gives false.
        return value == null ? defaultValue : Boolean.parseBoolean(String.valueOf(value));
    }

    public static boolean isOrgCodeVisable() {
        return get("im_org_code_visable", false);
    }

    public static boolean isOrgTreeRootUserVisible() {
        return get("im_show_org_root_users", false);
    }

    public static boolean isSearchUserFromWholeVOrg() {
        return get("im_orgtree_vorg_merge", false);
    }

    public static boolean isSupportVOrg() {
        return get("im_support_vorg", false);
    }

    public static boolean isOrgUserNameNeedRealName() {
        return get("im_org_user_name_need_real_name", false);
    }

    public static boolean isOrgUserCellClickSupportConfig() {
        return get("im_org_user_cell_click_support_config", false);
    }

    public static boolean getOrgIncrementEnable() {
        return get("im_org_increment_enable", false);
    }

    public static boolean getOrgTreeVisable() {
        return get("im_orgtree_visable", false);
    }
}
