/*
 * Keeps the appsetting options in one enum constant: init copies each property into a field once,
 * and the getters only read the stored values. Until init runs, every switch is false except About
 * Us, which starts true, the texts are null and the logo is 0. After init, a missing property
 * gives false (true for About Us) or an empty string. The two extra item lists start empty and are
 * handed out as the live lists, so whoever holds them adds items.
 */
package com.nd.setting.guide;

import android.content.Context;
import android.text.TextUtils;

import com.nd.setting.models.bean.SettingCategoryItem;
import com.nd.smartcan.appfactory.component.ComponentBase;

import java.util.ArrayList;
import java.util.List;

/**
 * The appsetting component's configured properties: which built-in items show and the about-us
 * texts, logo and addresses. Filled by SettingComponent from its properties.
 */
public enum ComponentConfig {
    INSTANCE;

    private boolean mShowBindMobile;
    private boolean mShowChangePassword;
    private boolean mShowHomePage;
    private boolean mShowLanguage;
    private boolean mShowShortcut;
    private boolean mShowAboutUs = true;
    private boolean mShowInvitingFriends;
    private boolean mShowTabConfig;
    private boolean mShowFeedback;
    private boolean mShowUploadLog;
    private String mAboutUsText;
    private String mAboutUsCopyRight;
    private String mAboutUsCopyRightEn;
    private int mAboutUsLogo;
    private String mAboutUsCommentUrl;
    private String mAboutUsUsageUrl;
    /**
     * Never replaced, only filled through the returned reference; init does not clear it.
     */
    private final List<SettingCategoryItem> mExtraAppSettingItems = new ArrayList<>();
    private final List<SettingCategoryItem> mExtraMoreItems = new ArrayList<>();

    /** reads the component's properties; the logo is a drawable named by "aboutUsLogo" */
    public void init(ComponentBase component) {
        mShowBindMobile = component.getPropertyBool("showBindMobile", false);
        mShowChangePassword = component.getPropertyBool("showChangePassword", false);
        mShowHomePage = component.getPropertyBool("showHomePage", false);
        mShowLanguage = component.getPropertyBool("showLanguage", false);
        mShowShortcut = component.getPropertyBool("showShortcut", false);
        // Only About Us defaults to shown; the other switches default to hidden.
        mShowAboutUs = component.getPropertyBool("showAboutUs", true);
        mShowInvitingFriends = component.getPropertyBool("showInvitingFriends", false);
        mShowTabConfig = component.getPropertyBool("showTabConfig", false);
        mShowFeedback = component.getPropertyBool("showFeedback", false);
        mShowUploadLog = component.getPropertyBool("showUploadLog", false);
        mAboutUsText = component.getProperty("aboutUsText", "");
        mAboutUsCopyRight = component.getProperty("aboutUsCopyRight", "");
        mAboutUsCopyRightEn = component.getProperty("aboutUsCopyRightEn", "");
        mAboutUsCommentUrl = component.getProperty("aboutUsCommentUrl", "");
        mAboutUsUsageUrl = component.getProperty("aboutUsUsageUrl", "");
        String logo = component.getProperty("aboutUsLogo", "");
        // The context supplies the app's resources and package name for the drawable lookup.
        Context context = component.getContext();
        // An empty name gives 0 without any lookup, and a name with no matching drawable also
        // gives 0 from getIdentifier, so 0 means no logo in both cases. For example, aboutUsLogo
        // set to ic_logo resolves against the app's own package.
        mAboutUsLogo = TextUtils.isEmpty(logo) ? 0
                : context.getResources().getIdentifier(logo, "drawable", context.getPackageName());
    }

    public boolean isShowBindMobile() {
        return mShowBindMobile;
    }

    public boolean isShowChangePassword() {
        return mShowChangePassword;
    }

    public boolean isShowHomePage() {
        return mShowHomePage;
    }

    public boolean isShowLanguage() {
        return mShowLanguage;
    }

    public boolean isShowShortcut() {
        return mShowShortcut;
    }

    public boolean isShowAboutUs() {
        return mShowAboutUs;
    }

    public String getAboutUsText() {
        return mAboutUsText;
    }

    public boolean isShowInvitingFriends() {
        return mShowInvitingFriends;
    }

    /**
     * Returns the stored list itself, so changes made through it stay in the config.
     */
    public List<SettingCategoryItem> getExtraAppSettingItems() {
        return mExtraAppSettingItems;
    }

    public boolean isShowTabConfig() {
        return mShowTabConfig;
    }

    public boolean isShowFeedback() {
        return mShowFeedback;
    }

    public boolean isShowUploadLog() {
        return mShowUploadLog;
    }

    public List<SettingCategoryItem> getExtraMoreItems() {
        return mExtraMoreItems;
    }

    public String getAboutUsCopyRight() {
        return mAboutUsCopyRight;
    }

    public String getAboutUsCopyRightEn() {
        return mAboutUsCopyRightEn;
    }

    /**
     * A drawable resource id, or 0 when no logo was configured or found.
     */
    public int getAboutUsLogo() {
        return mAboutUsLogo;
    }

    public String getAboutUsCommentUrl() {
        return mAboutUsCommentUrl;
    }

    public String getAboutUsUsageUrl() {
        return mAboutUsUsageUrl;
    }
}
