package com.nd.setting.models.services;

import com.nd.android.pagesdk.PageManager;
import com.nd.android.pagesdk.bean.PageInfo;
import com.nd.android.pagesdk.dao.PageInfoCacheDao;
import com.nd.setting.models.bean.ShortcutInfo;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * Loads the shortcut page (biz type "SHORTCUT") through the page cache dao, as the setting pages
 * are loaded, and converts it with the same assembly.
 */
class ShortcutServiceImpl implements IShortcutService {

    @Override
    public ShortcutInfo fetchShortcutInfo(final long uid, final String name, boolean ignoreCache) throws DaoException {
        final String pageName = name + "_SHORTCUT";
        PageInfo raw = new PageInfoCacheDao("SHORTCUT", pageName, new PageInfoCacheDao.ExtendUrl() {
            @Override
            public String getExtentUri(String s) {
                return PageManager.getInstance().getBaseUrl() + "pages/" + pageName
                        + "?biz_type=SHORTCUT&scope_type=0&scope_id=0&cache_key=" + uid;
            }
        }).get(null, ignoreCache);
        if (raw == null) {
            return null;
        }
        ShortcutInfo info = new ShortcutInfo();
        IPageConfigServiceImpl.assembleSettingPage(pageName, raw, info);
        return info;
    }
}
