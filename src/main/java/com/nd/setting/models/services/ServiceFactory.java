/*
 * Each service is created once with the enum constant, so every caller of INSTANCE shares the same
 * page-configuration and shortcut objects.
 */
package com.nd.setting.models.services;

/**
 * The services of the settings (page configuration and shortcuts).
 */
public enum ServiceFactory {
    INSTANCE;

    private final IPageConfigService mPageConfigService = new IPageConfigServiceImpl();
    private final IShortcutService mShortcutService = new ShortcutServiceImpl();

    public IPageConfigService getPageConfigService() {
        return mPageConfigService;
    }

    public IShortcutService getShortcutService() {
        return mShortcutService;
    }
}
