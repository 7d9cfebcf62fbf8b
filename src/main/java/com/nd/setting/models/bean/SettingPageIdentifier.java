package com.nd.setting.models.bean;

import android.text.TextUtils;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.utils.ConfigUtils;

import java.io.Serializable;

/**
 * Names a setting page: the root page ("default", in the app's current language) or a child page.
 */
public class SettingPageIdentifier implements Serializable {
    public static final String ROOT_PAGE_NAME = "default";

    private final String name;
    private final String locale;
    private final boolean rootPage;

    /** the root page */
    public SettingPageIdentifier() {
        this.name = ROOT_PAGE_NAME;
        String type = AppFactory.instance().getAppLanguageType();
        this.locale = ConfigUtils.getEnableLanguageName(TextUtils.isEmpty(type) ? "default" : type);
        this.rootPage = true;
    }

    /** a child page */
    public SettingPageIdentifier(String name) {
        this.name = name;
        this.locale = "";
        this.rootPage = false;
    }

    public boolean isRootPage() {
        return rootPage;
    }

    public String getName() {
        return name;
    }

    public String getLocale() {
        return locale;
    }
}
