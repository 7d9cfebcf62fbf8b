// Stand-in for the hy share library: shares through the social share component's "present share
// menu" event; sharing is possible when that component is in the build.
package com.nd.hy.android.share;

import android.content.Context;

import com.nd.hy.android.share.model.ShareInfo;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

public final class ShareManager {
    public static final String SHARE_COMPONENT_ID = "com.nd.social.socialShare";
    private static final ShareManager INSTANCE = new ShareManager();

    public static ShareManager instance() {
        return INSTANCE;
    }

    public boolean isAnySharePlatform() {
        return AppFactory.instance().getComponent(SHARE_COMPONENT_ID) != null;
    }

    @SuppressWarnings("unchecked")
    public void share(Context context, ShareInfo info) {
        MapScriptable param = new MapScriptable();
        param.put("title", info.getShareTitle());
        param.put("content", info.getShareContent());
        param.put("imgUrl", info.getImgUrl());
        param.put("cmpUrl", info.getComponent_url());
        param.put("webUrl", info.getShareWeblink());
        param.put("source", info.getSource());
        AppFactory.instance().triggerEvent(context, "event_socialshare_present_menu", param);
    }
}
