// Stand-in for the social share component (the share sheet and the share platforms' SDKs are not
// rebuilt): it takes the "present share menu" event and keeps each share asked for, newest last.
package com.nd.android.socialshare.config;

import android.content.Context;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ShareComponent extends ComponentBase {
    public static final String EVENT_PRESENT_MENU = "event_socialshare_present_menu";

    private static final List<Map<String, Object>> SHARES = new ArrayList<>();

    @Override
    public void onInit() {
        super.onInit();
        AppFactory.instance().registerEvent(getContext(), EVENT_PRESENT_MENU, getId(), "presentMenu", false);
    }

    /** the share menu asked for: its content is kept */
    @SuppressWarnings("unchecked")
    public MapScriptable presentMenu(Context context, MapScriptable param) {
        synchronized (SHARES) {
            SHARES.add(new LinkedHashMap<String, Object>(param == null ? new MapScriptable() : param));
        }
        MapScriptable result = new MapScriptable();
        result.put("result", true);
        return result;
    }

    /** the shares asked for so far, oldest first */
    public static List<Map<String, Object>> getShares() {
        synchronized (SHARES) {
            return new ArrayList<>(SHARES);
        }
    }
}
