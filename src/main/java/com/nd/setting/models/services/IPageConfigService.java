/*
 * Loads a user's setting page by identifier, as the root page, or as a named child page; every
 * call takes an ignoreCache flag and may throw DaoException.
 */
package com.nd.setting.models.services;

import com.nd.setting.models.bean.SettingPage;
import com.nd.setting.models.bean.SettingPageIdentifier;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * Setting pages configured on the page server.
 */
public interface IPageConfigService {
    SettingPage fetchSettingPage(long uid, SettingPageIdentifier pageIdentifier, boolean ignoreCache) throws DaoException;

    SettingPage fetchRootSettingPage(long uid, boolean ignoreCache) throws DaoException;

    SettingPage fetchChildSettingPage(long uid, String pageName, boolean ignoreCache) throws DaoException;
}
