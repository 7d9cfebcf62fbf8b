package nd.sdp.android.im.core;

import android.content.Context;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;

/**
 * Process-wide state of the IM SDK: the application context and the signed-in user, set by
 * _IMManager.init.
 */
public final class IMSDKGlobalVariable {
    /** the IM component whose service settings hold the IM server address */
    public static final String IM_COMPONENT_ID = "com.nd.social.im";

    private static Context sContext;
    private static long sCurrentUid;

    private IMSDKGlobalVariable() {
    }

    public static void init(Context context, long uid) {
        sContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
        sCurrentUid = uid;
    }

    public static Context getContext() {
        return sContext;
    }

    public static long getCurrentUid() {
        return sCurrentUid;
    }

    /** the signed-in user's IM uri, the uid as text */
    public static String getCurrentUri() {
        return String.valueOf(sCurrentUid);
    }

    /** the IM server's base url from the service settings, ending with "/" */
    public static String getBaseUrl() {
        IConfigBean bean = AppFactory.instance().getConfigManager().getServiceBean(IM_COMPONENT_ID);
        String url = bean == null ? null : bean.getProperty("im_base_url", null);
        if (url == null) {
            throw new IllegalStateException("no im_base_url in the service settings of " + IM_COMPONENT_ID);
        }
        return url.endsWith("/") ? url : url + "/";
    }
}
