/*
 * Converts between flat String-to-String maps and JSON object text with org.json. A null map gives
 * null, and text that fails to parse gives null after logging.
 */
package com.nd.module_emotionmall.utils;

import android.util.Log;

import com.nd.sdp.imapp.fix.Hack;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {
    private static final String TAG = "JsonUtil";

    private JsonUtil() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * map to json str
     *
     * @param map map
     * @return String
     */
    public static final String map2JsonStr(Map<String, String> map) {
        if (map == null) {
            return null;
        }
        JSONObject json = new JSONObject(map);
        return json.toString();
    }

    /**
     * json str to map
     * 
     * @return map
     */
    public static final Map<String, String> jsonStr2Map(String jsonStr) {
        try {
            JSONObject json = new JSONObject(jsonStr);
            Map<String, String> map = new HashMap<String, String>();
            for (Iterator<String> it = json.keys(); it.hasNext();) {
                String key = it.next();
                // Each top-level value must be a JSON string for this cast to succeed. Keys in the
                // result follow HashMap order, not the order in the source text.
                String value = (String) json.get(key);
                map.put(key, value);
            }
            return map;
        } catch (JSONException e) {
            Log.e(TAG, "jsonStr2Map: ", e);
        }
        return null;

    }

}
