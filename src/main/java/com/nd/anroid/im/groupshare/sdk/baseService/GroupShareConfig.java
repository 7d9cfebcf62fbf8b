/*
 * Holds the group-share plugin's settings in one singleton. The base URL and the two group service
 * names are read lazily from the AppFactory config bean registered under mComponentID and cached
 * in fields. An empty field means not yet loaded, so the getters retry the config until a
 * non-empty value arrives. It also derives the per-user database path from the current UCManager
 * user and checks whether other components are installed. logout empties the cached strings, so
 * the next read goes back to the config.
 */
package com.nd.anroid.im.groupshare.sdk.baseService;

import android.content.Context;
import android.text.TextUtils;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.accountclient.CurrentUser;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;

import java.io.File;

public class GroupShareConfig {

    private static GroupShareConfig ourInstance = new GroupShareConfig();

    /**
     * Empty string marks the value as not loaded; the three cached strings follow this rule.
     */
    private String mBaseUrl = "";
    private String mNormalGroupServiceName = "";
    private String mDeptGroupServiceName = "";
    private long mUid = 0;

    public static String mComponentID = "com.nd.sdp.component.groupshareplug-in";
    public static String mProviderRoleInfoTaker = "com.nd.sdp.im.group.RoleInfoTaker";
    /**
     * Built by concatenation, giving the component ID followed by ".TokenTaker".
     */
    public static String mProviderTokenTaker = mComponentID + ".TokenTaker";
    public static String PROPERTY_BASE_URL = "PROPERTY_BASE_URL";
    public static String PROPERTY_SERVICE_NAME_NORMAL_GROUP = "PROPERTY_SERVICE_NAME_NORMAL_GROUP";
    public static String PROPERTY_SERVICE_NAME_DEPT_GROUP = "PROPERTY_SERVICE_NAME_DEPT_GROUP";

    public static String GTag = "GSHARE";
    public static int Page_Size = 50;

    private GroupShareConfig() {
        // Never runs; only references the Hack class.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static GroupShareConfig getInstance() {
        return ourInstance;
    }

    /**
     * Only a non-empty property is cached, so a missing property makes every call re-read the
     * config and return "". getConfigBean throws when the manager or bean is absent, and that
     * exception reaches the caller.
     */
    public String getBaseUrl() {
        if (!TextUtils.isEmpty(mBaseUrl)) {
            return mBaseUrl;
        }

        String baseUrl = "";
        IConfigBean config = getConfigBean();
        baseUrl = config.getProperty(PROPERTY_BASE_URL, null);
        if (!TextUtils.isEmpty(baseUrl)) {
            mBaseUrl = baseUrl;
        }
        return mBaseUrl;
    }

    /**
     * Same caching pattern as getBaseUrl, for the normal-group service name property.
     */
    public String getNormalGroupServiceName() {

        if (!TextUtils.isEmpty(mNormalGroupServiceName)) {
            return mNormalGroupServiceName;
        }

        String serviceName = "";
        IConfigBean config = getConfigBean();
        serviceName = config.getProperty(PROPERTY_SERVICE_NAME_NORMAL_GROUP, null);
        if (!TextUtils.isEmpty(serviceName)) {
            mNormalGroupServiceName = serviceName;
        }
        return mNormalGroupServiceName;
    }

    /**
     * Same caching pattern as getBaseUrl, for the department-group service name property.
     */
    public String getDeptGroupServiceName() {
        if (!TextUtils.isEmpty(mDeptGroupServiceName)) {
            return mDeptGroupServiceName;
        }

        String serviceName = "";
        IConfigBean config = getConfigBean();
        serviceName = config.getProperty(PROPERTY_SERVICE_NAME_DEPT_GROUP, null);
        if (!TextUtils.isEmpty(serviceName)) {
            mDeptGroupServiceName = serviceName;
        }
        return mDeptGroupServiceName;
    }

    /**
     * The file name carries the user ID, e.g. uid 1001 gives group_share_1001.db in the app's
     * database directory, or group_share_0.db when no user is logged in. Returns "" when there is
     * no context or the directory cannot be prepared.
     */
    public String getDbFilePath() {
        Context context = AppFactory.instance().getApplicationContext();
        if (context == null) {
            return "";
        }

        File file = context.getDatabasePath("group_share_" + getCurrentUid() + ".db");
        if (file == null) {
            return "";
        }

        // mkdir runs only when the parent is missing, and it creates a single level, so a missing
        // grandparent makes this return "".
        if (!file.getParentFile().exists() && !file.getParentFile().mkdir()) {
            return "";
        }

        return file.getAbsolutePath();
    }

    /**
     * Throws instead of returning null, so the property getters never see a null bean.
     */
    private IConfigBean getConfigBean() {
        IConfigManager configManager = AppFactory.instance().getConfigManager();
        if (configManager != null) {
            IConfigBean configBean = configManager.getServiceBean(mComponentID);
            if (configBean != null) {
                return configBean;
            } else {
                throw new RuntimeException("AppFactory Config Bean Null, ComponentID:" + mComponentID);
            }
        } else {
            throw new RuntimeException("AppFactory ConfigManager null");
        }
    }

    /**
     * Account-client exceptions are printed and swallowed, and 0 is returned for them as for a
     * missing user or user object.
     */
    public long getCurrentUid() {
        try {
            CurrentUser currentUser = UCManager.getInstance().getCurrentUser();
            if (currentUser != null) {
                User user = currentUser.getUser();
                if (user != null) {
                    return user.getUid();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public String getProviderAction() {
        return mProviderRoleInfoTaker;
    }

    /**
     * An empty ID returns false without asking AppFactory.
     */
    private boolean isComponentAvailable(String componentId) {
        return !TextUtils.isEmpty(componentId) && AppFactory.instance().getComponent(componentId) != null;
    }

    public boolean isNetDiskComponentAvailable() {
        return isComponentAvailable("com.nd.social.netdisk");
    }

    /**
     * Resetting the strings to empty makes each getter reload from the config on its next call.
     */
    public void logout() {
        mUid = 0;
        mBaseUrl = "";
        mDeptGroupServiceName = "";
        mNormalGroupServiceName = "";
    }
}
