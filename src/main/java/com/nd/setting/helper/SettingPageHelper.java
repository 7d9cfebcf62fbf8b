/*
 * Supplies the settings page models for the settings UI, either from a page-config service or from
 * pages built locally. init stores the component config and service and builds five fixed pages:
 * root, general settings, account security, app management, and help and feedback. Their items
 * depend on the config flags. init must run before getSettingPage, because the fixed pages and the
 * service are set only there. A root request goes to the service unless the device is offline or
 * the user is a guest, and falls back to the built-in root page on failure; child pages with one
 * of four internal names come from the built-in pages, and all other names are fetched from the
 * service.
 */
package com.nd.setting.helper;

import android.content.Context;
import android.text.TextUtils;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.setting.guide.ComponentConfig;
import com.nd.setting.guide.ComponentPageFactory;
import com.nd.setting.guide.SettingComponentConfig;
import com.nd.setting.helper.utils.Utils;
import com.nd.setting.models.bean.SettingCategory;
import com.nd.setting.models.bean.SettingCategoryItem;
import com.nd.setting.models.bean.SettingPage;
import com.nd.setting.models.bean.SettingPageIdentifier;
import com.nd.setting.models.services.IPageConfigService;
import com.nd.setting.models.services.ServiceFactory;
import com.nd.smartcan.appfactory.AppFactory;
import com.sdp.nd.social.settingui.R;

public enum SettingPageHelper {
	/**
	 * Enum singleton; the state below is shared by all callers and replaced on each init call.
	 */
	INSTANCE;

	public static final String DEFAULT_ROLE = "default";

    private Context mContext;

    private IPageConfigService mService;

    /**
     * Built in init from the config given then; later requests return these same objects.
     */
    private SettingPage mBuildInRootPage;
	private SettingPage mBuildInGeneralSettingsPage;
	private SettingPage mBuildInAccountSecurityPage;
	private SettingPage mBuildInAppManagementPage;
	private SettingPage mBuildInFeedbackPage;

    private ComponentConfig mConfig;

    SettingPageHelper() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public void init(ComponentConfig config) {
        mContext = AppFactory.instance().getApplicationContext();
        mService = ServiceFactory.INSTANCE.getPageConfigService();

        mConfig = config;

        // Must follow the assignment of mConfig, because every page builder reads its flags.
        createBuildInPage(mContext);
    }

    private void createBuildInPage(Context ctx) {
        createBuildInRootPage(ctx);
        createBuildInGeneralSettingsPage(ctx);
        createBuildInAccountSecurityPage(ctx);
        createBuildInAppManagementPage(ctx);
        createBuildInFeedbackPage(ctx);
    }

    /**
     * Root layout: optional account-security entry, optional general-settings entry, then one
     * category holding update check, version history and the optional about, invite, clear-cache
     * and app-supplied items, then an optional titled "more" category, then a trailing empty
     * category.
     */
    private void createBuildInRootPage(Context ctx) {
        mBuildInRootPage = new SettingPage();
		// 账号安全
		if (mConfig.isShowBindMobile() || mConfig.isShowChangePassword() || mConfig.isShowHomePage()) {
			// Shown when any of the three flags that fill the account-security sub-page is set.
			mBuildInRootPage.addEmptyCategory()
					.addItem(SettingCategoryItem.createSubPageItem(ctx.getString(R.string.setting_page_account_security),
							"cmp://com.nd.social.appsetting/account_security"));
		}

		// 通用设置
		if (mConfig.isShowLanguage() || mConfig.isShowShortcut()) {
			// Shown when language or shortcut, the two items of the general-settings sub-page, is
			// enabled.
			mBuildInRootPage.addEmptyCategory()
					.addItem(SettingCategoryItem.createSubPageItem(ctx.getString(R.string.setting_common_settings),
							"cmp://com.nd.social.appsetting/general_settings"));
		}

		// 检测更新
        mBuildInRootPage.addEmptyCategory()
                .addItem(SettingCategoryItem.createEventItem(ctx.getString(R.string.setting_helpupdate),
                        "handler_app_update_event",
                        "com.nd.social.appsetting.EVENT_FETCH_APP_VERSION_NAME"));

		// 版本介绍
		mBuildInRootPage.lastCategory()
				.addItem(SettingCategoryItem.createRedirectionItem(ctx.getString(R.string.setting_version_resume),
						"cmp://com.nd.social.appsetting/historyVersion"));

		// 关于我们
		if (mConfig.isShowAboutUs()) {
			// A configured about-us text replaces the default label; an empty one falls back to
			// the resource string.
			String aboutUsMsg = mConfig.getAboutUsText();
			if (TextUtils.isEmpty(aboutUsMsg)) {
				aboutUsMsg = ctx.getString(R.string.setting_about_software);
			}
			mBuildInRootPage.lastCategory()
					.addItem(SettingCategoryItem.createRedirectionItem(aboutUsMsg,
							"cmp://com.nd.social.appsetting/aboutUs"));
		}

		// 邀请好友
		if (mConfig.isShowInvitingFriends()) {
			mBuildInRootPage.lastCategory().addItem(SettingCategoryItem.createRedirectionItem(ctx
					.getString(R.string.setting_inviting_friends), "cmp://com.nd.social.appsetting/invitingFriends"));
		}

       //清除缓存
        if (SettingComponentConfig.isShowClearCache()) {
            // Unlike the other flags, clear-cache is read from the static SettingComponentConfig,
            // not from mConfig.
            mBuildInRootPage.lastCategory()
                    .addItem(SettingCategoryItem.createEventItem(ctx.getString(R.string.setting_clear_cache),
                            "event_appsettting_get_cache_info",
                            "com.nd.social.appsetting.EVENT_GET_CACHE_SIZE"));
        }

		// app自定义 应用设置 item
		for (SettingCategoryItem item : mConfig.getExtraAppSettingItems()) {
			// App-supplied items are appended in list order to the same category as the version
			// and about entries.
			mBuildInRootPage.lastCategory().addItem(item);
		}

		// 更多
		if (mConfig.isShowTabConfig() || mConfig.isShowFeedback() || mConfig.isShowUploadLog()
				|| !mConfig.getExtraMoreItems().isEmpty()) {
			// 分组 更多
			mBuildInRootPage.addCategory(new SettingCategory(ctx.getString(R.string.setting_more)));

			// The condition above guarantees that at least one of the following items is added, so
			// this titled category always has content.
			if (mConfig.isShowTabConfig()) {
				mBuildInRootPage.lastCategory().addItem(SettingCategoryItem.createSubPageItem(ctx
						.getString(R.string.setting_page_app_management), "cmp://com.nd.social.appsetting/app_management"));
			}

			// 帮助反馈
			if (mConfig.isShowFeedback() || mConfig.isShowUploadLog()) {
				// One entry covers both flags because feedback and log upload both sit on the
				// help-and-feedback sub-page.
				mBuildInRootPage.lastCategory()
						.addItem(SettingCategoryItem.createRedirectionItem(ctx.getString(R.string.setting_feedback),
								"cmp://com.nd.social.appsetting/help_feedback"));
			}

			// app自定义 更多 item
			for (SettingCategoryItem item : mConfig.getExtraMoreItems()) {
				mBuildInRootPage.lastCategory().addItem(item);
			}
		}

		mBuildInRootPage.addEmptyCategory();
	}

	private void createBuildInGeneralSettingsPage(Context ctx) {
		mBuildInGeneralSettingsPage = new SettingPage();

		if (mConfig.isShowLanguage()) {
			mBuildInGeneralSettingsPage.addCategory(new SettingCategory())
					.addItem((SettingCategoryItem.createRedirectionItem(ctx.getString(R.string.setting_select_language),
							"cmp://com.nd.social.appsetting/changeLanguage")));
		}

		if (mConfig.isShowShortcut()) {
			mBuildInGeneralSettingsPage.lastCategory()
					.addItem(SettingCategoryItem.createRedirectionItem(ctx.getString(R.string.setting_shortcut),
							"cmp://com.nd.social.appsetting/shortcuts"));
		}
	}

	/**
	 * Items are added in the order homepage, bind mobile, change password, each only when its flag
	 * is set.
	 */
	private void createBuildInAccountSecurityPage(Context ctx) {
		mBuildInAccountSecurityPage = new SettingPage();
		if (mConfig.isShowHomePage()) {
			// 主页
			mBuildInAccountSecurityPage.lastCategory()
					.addItem(SettingCategoryItem.createRedirectionItem(ctx.getString(R.string.setting_my_homepage),
							"cmp://com.nd.social.weibo/weiboHomePage"));
		}

		if (mConfig.isShowBindMobile()) {
			mBuildInAccountSecurityPage.lastCategory()
					.addItem(SettingCategoryItem.createRedirectionItem(ctx.getString(R.string.setting_bind_mobile),
							"cmp://com.nd.sdp.uc_component/update_mobile"));
		}

		if (mConfig.isShowChangePassword()) {
			mBuildInAccountSecurityPage.lastCategory().addItem(SettingCategoryItem
					.createRedirectionItem(ctx.getString(R.string.setting_change_password), "cmp://com.nd.sdp.uc_component/modify_password"));
		}
	}

	private void createBuildInAppManagementPage(Context ctx) {
		mBuildInAppManagementPage = new SettingPage();

		if (mConfig.isShowTabConfig()) {
			mBuildInAppManagementPage.lastCategory()
					.addItem(SettingCategoryItem.createRedirectionItem(ctx.getString(R.string.setting_tab_design),
							ComponentPageFactory.CMP_URL_TAB_DESIGN));
		}
	}

	/**
	 * Feedback is a redirection item, while log upload is an event item, so selecting it fires an
	 * event instead of opening a page.
	 */
	private void createBuildInFeedbackPage(Context ctx) {
		mBuildInFeedbackPage = new SettingPage();

		if (mConfig.isShowFeedback()) {
			mBuildInFeedbackPage.lastCategory().addItem(SettingCategoryItem
					.createRedirectionItem(ctx.getString(R.string.setting_advices_and_feedback),
							"cmp://com.nd.oa.user_feedback/user_feedback"));
		}

		// 上传日志
		if (mConfig.isShowUploadLog()) {
			mBuildInFeedbackPage.lastCategory().addItem(SettingCategoryItem.createEventItem(ctx
							.getString(R.string.setting_upLoad_Log),
					"com.nd.social.appsetting.EVENT_UPLOAD_LOG"));
		}
	}

	/**
	 * A null identifier counts as the root page. Root failures fall back to built-in content,
	 * while service errors for other child pages reach the caller.
	 */
	public SettingPage getSettingPage(SettingPageIdentifier pageIdentifier) throws Exception {
		if (isRootPage(pageIdentifier)) {
			return getRootSettingPage(pageIdentifier);
		}
		return getChildSettingPage(pageIdentifier);
	}

	private SettingPage getRootSettingPage(SettingPageIdentifier pageIdentifier) {
		// Recovers the context when init has not set it, since the network check needs one.
		if (mContext == null){
			mContext = AppFactory.instance().getApplicationContext();
		}

		// Offline devices and guests skip the service and get the built-in root page.
		if (!Utils.isNetworkAvailable(mContext) || GlobalHelper.INSTANCE.isGuest()) {
			return getRootSettingPageBuildIn();
		} else {
			SettingPage page = null;
			try {
				//设置页从服务端读取配置
				page = mService.fetchSettingPage(GlobalHelper.INSTANCE.getUid(), pageIdentifier, true);
			} catch (Exception e) {
				e.printStackTrace();
			}

			// Covers both a thrown fetch and a service that returns null.
			if (page == null) {
                //服务器获取失败使用内置页面配置
				page = getRootSettingPageBuildIn();
			}

			return page;
		}
	}

	/**
	 * 根节点页面内置配置
	 * @return 返回内置配置
	 */
	private SettingPage getRootSettingPageBuildIn() {
		return mBuildInRootPage;
	}

	private SettingPage getChildSettingPage(SettingPageIdentifier pageIdentifier) throws Exception {
		// Only the four internal names map to built-in pages; any other child is fetched for the
		// current uid with no built-in fallback.
		if (isBuildIn(pageIdentifier)){
			return getChildSettingPageBuildIn(pageIdentifier);
		} else {
			return mService.fetchSettingPage(GlobalHelper.INSTANCE.getUid(), pageIdentifier, true);
		}
	}

	/**
	 * Returns null for other names, but getChildSettingPage calls this only after isBuildIn has
	 * matched one of the four.
	 */
	private SettingPage getChildSettingPageBuildIn(SettingPageIdentifier pageIdentifier) {
		if ("com.nd.social.appsetting.PAGE_NAME_INTERNAL_GENERAL_SETTINGS".equals(pageIdentifier.getName())) {
			return mBuildInGeneralSettingsPage;
		} else if ("com.nd.social.appsetting.PAGE_NAME_INTERNAL_ACCOUNT_SECURITY".equals(pageIdentifier.getName())) {
			return mBuildInAccountSecurityPage;
		} else if ("com.nd.social.appsetting.PAGE_NAME_INTERNAL_APP_MANAGEMENT".equals(pageIdentifier.getName())) {
			return mBuildInAppManagementPage;
		} else if ("com.nd.social.appsetting.PAGE_NAME_INTERNAL_HELP_AND_FEEDBACK".equals(pageIdentifier.getName())) {
			return mBuildInFeedbackPage;
		}
		return null;
	}

	private boolean isRootPage(SettingPageIdentifier pageIdentifier) {
		return (pageIdentifier == null || pageIdentifier.isRootPage());
	}

	/**
	 * Treats the root page as built-in and otherwise matches the four internal names; unlike
	 * getSettingPage it dereferences pageIdentifier, so it needs a non-null argument.
	 */
	public boolean isBuildIn(SettingPageIdentifier pageIdentifier) {
		if (!pageIdentifier.isRootPage()) {
			boolean isBuildIn;
			switch (pageIdentifier.getName()) {
				case "com.nd.social.appsetting.PAGE_NAME_INTERNAL_GENERAL_SETTINGS":
				case "com.nd.social.appsetting.PAGE_NAME_INTERNAL_ACCOUNT_SECURITY":
				case "com.nd.social.appsetting.PAGE_NAME_INTERNAL_APP_MANAGEMENT":
				case "com.nd.social.appsetting.PAGE_NAME_INTERNAL_HELP_AND_FEEDBACK":
					isBuildIn = true;
					break;
				default:
					isBuildIn = false;
					break;
			}
			return isBuildIn;
		}
		return true;
	}
}
