package com.nd.android.im.remind.sdk.basicService.config;

import android.content.Context;

import com.nd.smartcan.accountclient.CurrentUser;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;

/**
 * The remind SDK's settings: paging, expiry, the app context, the signed-in user and the remind
 * server's address (service settings of REMIND_SERVICE_ID).
 */
public class BusinessConfig {
    /** alarms fetched per page */
    public static final int PageSize = 20;
    /** how long after its remind time a remind request expires (ms) */
    public static final long Alarm_EXPIRE_DELAY = 24 * 60 * 60 * 1000L;
    public static final String REMIND_SERVICE_ID = "com.nd.social.remind";
    public static final String PROPERTY_BASE_URL = "base_url";

    private static final BusinessConfig INSTANCE = new BusinessConfig();

    public static BusinessConfig getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return AppFactory.instance().getApplicationContext();
    }

    /** the signed-in user's uid, 0 for a guest */
    public long getUserID() {
        CurrentUser user = UCManager.getInstance().getCurrentUser();
        return user == null ? 0 : user.getUser().getUid();
    }

    public String getBaseUrl() {
        IConfigBean bean = AppFactory.instance().getConfigManager().getServiceBean(REMIND_SERVICE_ID);
        return bean == null ? "" : bean.getProperty(PROPERTY_BASE_URL, "");
    }
}
