/*
 * Routes cmp addresses. goPage checks whether the address's plugin is this component, builds an
 * intent through getPageIntent for its pages, and hands every other address to AppFactory.
 * getPageIntent picks an activity by page name and attaches the setting-page identifier for the
 * SettingActivity variants. It adds a title extra only when a non-empty title was found.
 */
package com.nd.setting.guide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.nd.setting.models.bean.SettingPageIdentifier;
import com.nd.setting.module.about.SettingAboutActivity;
import com.nd.setting.module.lanuage.view.LanguageActivity2;
import com.nd.setting.module.log.view.UploadLogActivity;
import com.nd.setting.module.setting.view.SettingActivity;
import com.nd.setting.module.shortcut.view.ShortcutListActivity;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.sdp.nd.social.settingui.R;

/**
 * Maps the appsetting component's pages to their activities. Its pages take their title from the
 * "title" parameter (SETTING.INTENT_KEY_TITLE), else the built-in child pages take their row's title;
 * the setting pages also get their page identifier.
 * Other addresses go to the App Factory.
 */
public enum ComponentPageFactory {
    INSTANCE;

    public static final String COMPONENT_ID = "com.nd.social.appsetting";
    public static final String CMP_URL_TAB_DESIGN = "cmp://com.nd.smartcan.appfactory.demo.main_component/tab_design";
    public static final String PAGE_UPLOAD_LOG = "uploadLog";

    public boolean isSettingPage(String url) {
        // An empty or null url is never a setting page, so PageUri is never parsed for it.
        return !TextUtils.isEmpty(url) && COMPONENT_ID.equals(new PageUri(url).getPlugin());
    }

    /** the intent that opens a page of this component, or null for a page it does not have */
    public Intent getPageIntent(Context context, PageUri pageUri) {
        String page = pageUri.getPageName();
        Class<? extends Activity> activity;
        SettingPageIdentifier identifier = null;
        int titleRes = 0;
        // appsetting, aboutUs and changeLanguage match in any case, while the other names must
        // match exactly. For example, AboutUs opens SettingAboutActivity, but Shortcuts returns
        // null.
        if ("appsetting".equalsIgnoreCase(page)) {
            activity = SettingActivity.class;
            // The root setting page uses the identifier's no-argument form.
            identifier = new SettingPageIdentifier();
        } else if ("general_settings".equals(page)) {
            activity = SettingActivity.class;
            identifier = new SettingPageIdentifier("com.nd.social.appsetting.PAGE_NAME_INTERNAL_GENERAL_SETTINGS");
            // titleRes is set only for the four child setting pages; the other pages have a title
            // only when the address supplies one.
            titleRes = R.string.setting_common_settings;
        } else if ("account_security".equals(page)) {
            activity = SettingActivity.class;
            identifier = new SettingPageIdentifier("com.nd.social.appsetting.PAGE_NAME_INTERNAL_ACCOUNT_SECURITY");
            titleRes = R.string.setting_page_account_security;
        } else if ("app_management".equals(page)) {
            activity = SettingActivity.class;
            identifier = new SettingPageIdentifier("com.nd.social.appsetting.PAGE_NAME_INTERNAL_APP_MANAGEMENT");
            titleRes = R.string.setting_page_app_management;
        } else if ("help_feedback".equals(page)) {
            activity = SettingActivity.class;
            identifier = new SettingPageIdentifier("com.nd.social.appsetting.PAGE_NAME_INTERNAL_HELP_AND_FEEDBACK");
            titleRes = R.string.setting_feedback;
        } else if ("aboutUs".equalsIgnoreCase(page)) {
            activity = SettingAboutActivity.class;
        } else if ("changeLanguage".equalsIgnoreCase(page)) {
            activity = LanguageActivity2.class;
        } else if ("shortcuts".equals(page)) {
            activity = ShortcutListActivity.class;
        } else if (PAGE_UPLOAD_LOG.equals(page)) {
            activity = UploadLogActivity.class;
        } else {
            // Unknown page names produce no intent; goPage then does nothing and does not fall
            // back to AppFactory.
            return null;
        }
        Intent intent = new Intent(context, activity);
        if (identifier != null) {
            intent.putExtra("SETTING.INTENT_KEY_PAGE_IDENTIFIER", identifier);
        }
        // A title in the address wins over the built-in one: a general_settings address with
        // title=Abc opens titled Abc, and without it the page uses the common-settings string.
        String title = pageUri.getParamHaveURLDecoder("title");
        if (TextUtils.isEmpty(title) && titleRes != 0) {
            title = context.getString(titleRes);
        }
        if (!TextUtils.isEmpty(title)) {
            intent.putExtra("SETTING.INTENT_KEY_TITLE", title);
        }
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
        // context such as the application; without it, startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    public void goPage(Context context, String url) {
        if (isSettingPage(url)) {
            Intent intent = getPageIntent(context, new PageUri(url));
            if (intent != null) {
                context.startActivity(intent);
            }
        } else {
            AppFactory.instance().goPage(context, url);
        }
    }
}
