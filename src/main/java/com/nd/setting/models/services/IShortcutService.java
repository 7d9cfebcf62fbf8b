package com.nd.setting.models.services;

import com.nd.setting.models.bean.ShortcutInfo;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * Shortcut items configured on the page server.
 */
public interface IShortcutService {
    ShortcutInfo fetchShortcutInfo(long uid, String name, boolean ignoreCache) throws DaoException;
}
