/*
 * Loads settings page definitions through the page SDK's cache DAO and converts them into
 * SettingPage, SettingCategory and SettingCategoryItem objects. The three public entry points each
 * choose a page name, a scope type (0 for root, 1 for child) and a locale. All three then call
 * fetchSettingPageInternal, which builds the request URL inside a DAO callback and asks the DAO
 * for the page. A non-null PageInfo is copied field by field by assembleSettingPage. Each raw item
 * becomes a typed item according to its numeric code and is filled in from its JSON addition. When
 * the DAO returns null, the caller receives null.
 */
package com.nd.setting.models.services;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.nd.android.pagesdk.PageManager;
import com.nd.android.pagesdk.bean.PageCategory;
import com.nd.android.pagesdk.bean.PageCategoryItem;
import com.nd.android.pagesdk.bean.PageInfo;
import com.nd.android.pagesdk.dao.PageInfoCacheDao;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.setting.models.bean.SettingCategory;
import com.nd.setting.models.bean.SettingCategoryItem;
import com.nd.setting.models.bean.SettingPage;
import com.nd.setting.models.bean.SettingPageIdentifier;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.content.CsManager;
import com.nd.smartcan.frame.exception.DaoException;

import java.io.IOException;
import java.util.List;

class IPageConfigServiceImpl implements IPageConfigService {

    private static final String TAG = IPageConfigServiceImpl.class.getSimpleName();

    IPageConfigServiceImpl() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public SettingPage fetchSettingPage(long uid, SettingPageIdentifier pageIdentifier, boolean ignoreCache) throws DaoException {
        // A missing identifier is replaced by a default-constructed one, whose values then decide
        // the page name, root flag and locale.
        if (pageIdentifier == null) {
            pageIdentifier = new SettingPageIdentifier();
        }

        String locale = pageIdentifier.getLocale();
        String pageName = pageIdentifier.getName();
        // Root pages get the suffix appended; for example, a name "me" becomes "me_SETTING".
        if (pageIdentifier.isRootPage()) {
            pageName = pageName + "_SETTING";
        }
        int scopeType = pageIdentifier.isRootPage() ? 0 : 1;
        return fetchSettingPageInternal(uid, pageName, ignoreCache, scopeType, locale);
    }

    @Override
    public SettingPage fetchRootSettingPage(long uid, boolean ignoreCache) throws DaoException {

        int scopeType = 0;
        // Fixed root name with an empty locale, so the request URL carries no locale parameter.
        String pageName = "default_Android";
        String locale = "";
        return fetchSettingPageInternal(uid, pageName, ignoreCache, scopeType, locale);
    }

    @Override
    public SettingPage fetchChildSettingPage(long uid, String pageName, boolean ignoreCache) throws DaoException {
        String locale = "";
        int scopeType = 1;
        return fetchSettingPageInternal(uid, pageName, ignoreCache, scopeType, locale);
    }

    private SettingPage fetchSettingPageInternal(final long uid, final String pageName, boolean ignoreCache, final int scopeType, final String locale) throws DaoException {
        SettingPage configPage = null;
        // The DAO is keyed by the business type "SETTING" and the page name, and it builds its
        // request URL only through this callback.
        PageInfoCacheDao pageInfoCacheDao = new PageInfoCacheDao("SETTING", pageName, new PageInfoCacheDao.ExtendUrl() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public String getExtentUri(String s) {
                // For uid 42 and the root page this gives base +
                // "pages/default_Android?biz_type=SETTING&scope_type=0&scope_id=0&cache_key=42".
                // scope_id is always 0.
                StringBuilder extraPath = new StringBuilder(PageManager.getInstance().getBaseUrl())
                        .append("pages/").append(pageName)
                        .append("?biz_type=").append("SETTING")
                        .append("&scope_type=").append(scopeType)
                        .append("&scope_id=").append(0)
                        .append("&cache_key=").append(uid);
                // The locale is appended only when it is non-empty, as with the identifier-based
                // fetch.
                if (!TextUtils.isEmpty(locale)) {
                    extraPath.append("&locale=").append(locale);
                }
                return extraPath.toString();
            }
        });
        // ignoreCache is passed straight to the DAO, and any DaoException propagates to the
        // caller.
        PageInfo rawPageInfo = pageInfoCacheDao.get(null, ignoreCache);
        if (rawPageInfo != null) {
            configPage = new SettingPage();
            assembleSettingPage(pageName, rawPageInfo, configPage);
        }
        return configPage;
    }

    public static void assembleSettingPage(final String pageName, PageInfo rawPageInfo, SettingPage configPage) {
        configPage.setName(pageName);
        configPage.setTitle(rawPageInfo.getPageTitle());
        configPage.setCreatedAt(rawPageInfo.getCreateAt());
        configPage.setUpdatedAt(rawPageInfo.getUpdateAt());
        configPage.setDescription(rawPageInfo.getDescription());
        configPage.setLocale(rawPageInfo.getLocale());
        List<PageCategory> categories = rawPageInfo.getCategories();
        // Categories are copied in the order PageInfo returns them.
        for (PageCategory rawCategory : categories) {
            SettingCategory category = new SettingCategory(rawCategory.getCategoryName());
            // The category is added before its items are filled in, because the item cases below
            // reach it again through lastCategory().
            configPage.addCategory(category);
            List<PageCategoryItem> infos = rawCategory.getItemInfos();
            for (PageCategoryItem info : infos) {
                // The addition is parsed for every item, even one whose type code is matched by no
                // case below.
                SettingCategoryItem.Addition addition = parseAdditionJson(info.getAddition());
                // Codes 1 (web) and 2 both become REDIRECTION items. Any other code, such as 6, is
                // skipped silently, unlike ItemType.valueOf, which would throw.
                switch (info.getType()) {
                    case 1://web
                    case 2: {//redirection
                        configPage.lastCategory().addItem(assembleCategoryItem(SettingCategoryItem.createRedirectionItem(info.getItemName(), info.getTargetUri()), info, addition));
                        break;
                    }
                    case 3: {
                        configPage.lastCategory().addItem(assembleCategoryItem(SettingCategoryItem.createSubPageItem(info.getItemName(), info.getTargetUri()), info, addition));
                        break;
                    }
                    case 4: {
                        configPage.lastCategory().addItem(assembleCategoryItem(SettingCategoryItem.createSwitchItem(info.getItemName(), info.getTargetUri()), info, addition));
                        break;
                    }
                    case 5: {
                        // Uses the two-argument factory; assembleCategoryItem then sets the status
                        // event from the addition's status_evt_name.
                        configPage.lastCategory().addItem(assembleCategoryItem(SettingCategoryItem.createEventItem(info.getItemName(), info.getTargetUri()), info, addition));
                        break;
                    }
                }
            }
        }
    }

    /**
     * Fills in the remaining fields in one chain. The raw addition text is kept alongside the
     * parsed values, and need_login of 1 becomes true while 0 or any other value becomes false. An
     * empty item id leaves getId falling back to the local UUID.
     */
    public static SettingCategoryItem assembleCategoryItem(SettingCategoryItem settingCategoryItem, PageCategoryItem pageCategoryItem, SettingCategoryItem.Addition addition) {
        settingCategoryItem
                .setIconUrl(assembleIconDownloadUrl(pageCategoryItem.getItemIcon()))
                .setStatusEvent(addition.getStatusEventName())
                .setAddition(pageCategoryItem.getAddition())
                .setId(pageCategoryItem.getItemId())
                .setLoginRequired(addition.getIsNeedLogin() == 1)
                .setMsgUrl(addition.getMsgUrl())
                .setVersion(pageCategoryItem.getVersion());
        return settingCategoryItem;
    }

    public static String assembleIconDownloadUrl(String fileId) {
        // Turns the icon's file id into a content-service download URL.
        return CsManager.getDownCsUrlByRangeDen(fileId);
    }

    /**
     * A parse failure is logged, and an empty Addition is returned instead, so the getters yield
     * null and 0 rather than throwing.
     */
    @NonNull
    public static SettingCategoryItem.Addition parseAdditionJson(String additionJsonStr) {
        SettingCategoryItem.Addition addition = null;
        try {
            addition = JsonUtils.json2pojo(additionJsonStr, SettingCategoryItem.Addition.class);
        } catch (IOException e) {
            Log.e(TAG, "parseAdditionJson, failed, " + additionJsonStr + ", " + e.getMessage(), e);
            addition = new SettingCategoryItem.Addition();
        }
        return addition;
    }
}
