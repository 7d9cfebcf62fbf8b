// Stand-in for the e-learning frame's shared settings: the environment the app runs in and the
// sync app key, read from the elearning-configs component's properties (app_key, or pre_app_key
// on the pre-release environment).
package com.nd.hy.android.frame;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.keying.ProtocolConstant;

public final class ElearningConfigs {
    private static final String CONFIG_COMPONENT = "com.nd.sdp.component.elearning-configs";
    private static ProtocolConstant.ENV_TYPE sEnv;

    private ElearningConfigs() {
    }

    public static void init(ProtocolConstant.ENV_TYPE env) {
        sEnv = env;
    }

    public static String getSyncAppKey() {
        IConfigBean bean = AppFactory.instance().getConfigManager().getComponentConfigBean(CONFIG_COMPONENT);
        if (bean == null) {
            return "";
        }
        String key = sEnv == ProtocolConstant.ENV_TYPE.PRE_FORMAL ? "pre_app_key" : "app_key";
        return bean.getProperty(key, "");
    }
}
