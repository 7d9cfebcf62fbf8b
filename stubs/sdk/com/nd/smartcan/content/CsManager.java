// Stand-in for the content service SDK's URL helper: download and avatar URLs on the content
// service, whose host comes from the service settings (component com.nd.sdp.library.cscom, key "host").
package com.nd.smartcan.content;

import android.net.Uri;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.content.utils.RangeDownUrlBuild;

public class CsManager {
    public static final String SERVICE_ID = "com.nd.sdp.library.cscom";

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

    /** the content service base URL, ending in "/" */
    public static String getHost() {
        IConfigBean bean = AppFactory.instance().getConfigManager().getServiceBean(SERVICE_ID);
        String host = bean == null ? null : bean.getProperty("host", null);
        if (host == null) {
            host = "http://127.0.0.1:" + System.getProperty("local.port", "18080") + "/cs/";
        }
        return host.endsWith("/") ? host : host + "/";
    }

    public static String getDownCsUrlByRangeDen(String dentryId) {
        return getHost() + "v0.1/download?dentryId=" + Uri.encode(dentryId);
    }

    public static String getDownCsUrlByRangeDen(String dentryId, CS_FILE_SIZE size) {
        return getDownCsUrlByRangeDen(dentryId) + "&size=" + size.getSize();
    }

    /** the download URL of the dentry the builder names (at its size, if one is set) */
    public static String getDownCsUrlByRange(RangeDownUrlBuild build) {
        return build.getSize() == null ? getDownCsUrlByRangeDen(build.getDentryId())
                : getDownCsUrlByRangeDen(build.getDentryId(), build.getSize());
    }

    /** avatar of a user; realm null means this organisation */
    public static String getRealAvatar(long uid, String realm, int size) {
        return getHost() + "v0.1/static/avatar/" + uid + "?size=" + size
                + (realm == null ? "" : "&realm=" + Uri.encode(realm));
    }
}
