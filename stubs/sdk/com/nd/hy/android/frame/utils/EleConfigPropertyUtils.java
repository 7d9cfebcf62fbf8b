// Stand-in for the e-learning frame's service-host lookup: the component's entry in the App
// Factory service settings under the given key; where the entry is a JSON object, its given field.
package com.nd.hy.android.frame.utils;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;

import org.json.JSONException;
import org.json.JSONObject;

public final class EleConfigPropertyUtils {
    private EleConfigPropertyUtils() {
    }

    public static String getServerHost(String componentId, String key, String field) throws JSONException {
        IConfigBean bean = AppFactory.instance().getConfigManager().getServiceBean(componentId);
        String value = bean == null ? null : bean.getProperty(key, null);
        if (value != null && value.trim().startsWith("{")) {
            return new JSONObject(value).optString(field, null);
        }
        return value;
    }
}
