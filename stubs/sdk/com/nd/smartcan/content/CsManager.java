// Stand-in for the maker's content service (CS) SDK: download addresses of stored files on the
// content server that the service settings name ("com.nd.smartcan.content" -> "host").
package com.nd.smartcan.content;

import android.text.TextUtils;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;

public class CsManager {
    public static final String SERVICE_ID = "com.nd.smartcan.content";

    /** the content server's base address, ending in '/' */
    public static String getHost() {
        IConfigBean bean = AppFactory.instance().getConfigManager().getServiceBean(SERVICE_ID);
        return bean == null ? "" : bean.getProperty("host", "");
    }

    /** download address of a stored file (dentry) by its id, or null when there is no id */
    public static String getDownCsUrlByRangeDen(String dentryId) {
        if (TextUtils.isEmpty(dentryId)) {
            return null;
        }
        return getHost() + "download?dentryId=" + dentryId;
    }
}
