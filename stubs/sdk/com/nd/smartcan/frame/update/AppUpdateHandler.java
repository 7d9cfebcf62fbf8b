// Stand-in for the maker's app-update handler: asks the update server that the service settings
// name ("com.nd.smartcan.frame.update" -> "host") for the package's latest version code and
// answers whether it is newer than the installed one.
package com.nd.smartcan.frame.update;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;

public class AppUpdateHandler {
    private static final AppUpdateHandler INSTANCE = new AppUpdateHandler();

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class LatestVersion {
        @JsonProperty("version_code")
        public int versionCode;
    }

    public static AppUpdateHandler getInstance() {
        return INSTANCE;
    }

    /** true when the server knows a newer version of the package; false when not or unreachable */
    public boolean checkUpdate(String packageName, int versionCode) {
        IConfigBean bean = AppFactory.instance().getConfigManager().getServiceBean("com.nd.smartcan.frame.update");
        String host = bean == null ? "" : bean.getProperty("host", "");
        try {
            LatestVersion latest = new ClientResource(host + "latest?package=" + packageName).get(LatestVersion.class);
            return latest != null && latest.versionCode > versionCode;
        } catch (ResourceException | IllegalArgumentException e) {
            Logger.w("AppUpdateHandler", "update check failed: " + e.getMessage());
            return false;
        }
    }
}
