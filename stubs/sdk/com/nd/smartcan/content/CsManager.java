// Stand-in for the maker's content-service (CS) SDK: the service's host (from the App Factory
// stand-in's service settings, component com.nd.sdp.library.cscom, key "host") and its download
// and avatar URLs.
package com.nd.smartcan.content;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.content.utils.RangeDownUrlBuild;

public final class CsManager {
    public static final String SERVICE_ID = "com.nd.sdp.library.cscom";

    /** the thumbnail sizes the service renders */
    public enum CS_FILE_SIZE {
        SIZE_80(80), SIZE_120(120), SIZE_160(160), SIZE_240(240), SIZE_320(320), SIZE_480(480), SIZE_640(640), SIZE_960(960);

        private final int size;

        CS_FILE_SIZE(int size) {
            this.size = size;
        }

        public int getSize() {
            return size;
        }
    }

    private CsManager() {
    }

    /** the service's base URL, ending in "/" */
    public static String getHost() {
        IConfigBean bean = AppFactory.instance().getConfigManager().getServiceBean(SERVICE_ID);
        String host = bean == null ? "" : bean.getProperty("host", "");
        return host.endsWith("/") ? host : host + "/";
    }

    /** the download URL of a dentry (whole file, or the range the builder gives) */
    public static String getDownCsUrlByRange(RangeDownUrlBuild build) {
        StringBuilder sb = new StringBuilder(getHost()).append("download?dentryId=").append(build.getDentryId());
        if (build.getSize() != null) {
            sb.append("&size=").append(build.getSize().getSize());
        }
        return sb.toString();
    }

    /** the URL of a user's avatar at the given size */
    public static String getAvatarUrl(long uid, CS_FILE_SIZE size) {
        return getHost() + "avatar/" + uid + "?size=" + (size == null ? CS_FILE_SIZE.SIZE_160 : size).getSize();
    }
}
