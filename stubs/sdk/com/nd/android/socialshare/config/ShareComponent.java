// Stand-in for the social share component (com.nd.social.socialShare): it takes the
// event_socialshare_present_menu event that other components fire to share something; the share
// menu and the share platforms are not rebuilt, so each request is recorded (and logged) as the
// menu would have been shown for it.
package com.nd.android.socialshare.config;

import android.content.Context;
import android.util.Log;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ShareComponent extends ComponentBase {
    public static final String EVENT_PRESENT_MENU = "event_socialshare_present_menu";
    private static final List<MapScriptable> PRESENTED = new CopyOnWriteArrayList<>();

    @Override
    public void onInit() {
        AppFactory.instance().registerEvent(getContext(), EVENT_PRESENT_MENU, getId(), "presentMenu", false);
    }

    public MapScriptable presentMenu(Context context, MapScriptable param) {
        PRESENTED.add(param);
        Log.i("ShareComponent", "share menu for " + param);
        return null;
    }

    /** the share requests the menu was shown for, oldest first */
    public static List<MapScriptable> getPresented() {
        return PRESENTED;
    }
}
