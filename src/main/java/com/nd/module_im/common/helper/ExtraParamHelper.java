package com.nd.module_im.common.helper;

import com.nd.module_im.appFactoryComponent.IMComponent;

import java.util.HashMap;
import java.util.Map;

/**
 * The parameters the IM module hands to user-info views: the component they are shown for.
 */
public class ExtraParamHelper {
    private static final ExtraParamHelper INSTANCE = new ExtraParamHelper();

    public static ExtraParamHelper getInstance() {
        return INSTANCE;
    }

    public Map<String, String> getParamMap() {
        Map<String, String> params = new HashMap<>();
        params.put("component_id", IMComponent.COMPONENT_ID);
        return params;
    }

    public Map<String, String> getExtraParam() {
        return getParamMap();
    }
}
