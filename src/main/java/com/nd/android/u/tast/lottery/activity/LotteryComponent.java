package com.nd.android.u.tast.lottery.activity;

import android.content.Context;

import com.nd.android.u.tast.lottery.util.LotteryImageLoader;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The lottery component (com.nd.social.lottery). The code of this build opens none of its pages;
 * its image helper, LotteryImageLoader, is called directly. Its handler lotteryHandler answers the
 * settings' cache event with the image cache folder (an image-type entry of "cache_info").
 */
public class LotteryComponent extends ComponentBase {
    private static final String HANDLER = "lotteryHandler";
    private static final String EVENT_GET_CACHE_INFO = "event_appsetting_get_cache_info";
    private static final int CACHE_TYPE_IMG = 0x02;

    @Override
    protected MapScriptable receiveEvent(Context context, String handler, MapScriptable param) {
        if (!HANDLER.equals(handler) || param == null || !EVENT_GET_CACHE_INFO.equals(param.get(AppFactory.EVENT_NAME))) {
            return null;
        }
        Map<String, Object> info = new HashMap<>();
        info.put("type", CACHE_TYPE_IMG);
        info.put("paths", new JSONArray().put(LotteryImageLoader.getCacheDirectory(getContext()).getPath()));
        MapScriptable<String, Object> result = new MapScriptable<>();
        result.put("cache_info", new JSONArray().put(new JSONObject(info)));
        return result;
    }
}
