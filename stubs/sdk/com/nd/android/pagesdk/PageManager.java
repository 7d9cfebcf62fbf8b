// Stand-in for the maker's page SDK: the page server's base address, from the service settings
// ("com.nd.android.pagesdk" -> "base_url").
package com.nd.android.pagesdk;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;

public class PageManager {
    private static final PageManager INSTANCE = new PageManager();

    public static PageManager getInstance() {
        return INSTANCE;
    }

    /** base address ending in '/' */
    public String getBaseUrl() {
        IConfigBean bean = AppFactory.instance().getConfigManager().getServiceBean("com.nd.android.pagesdk");
        return bean == null ? "" : bean.getProperty("base_url", "");
    }
}
