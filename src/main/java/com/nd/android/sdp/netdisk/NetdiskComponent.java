package com.nd.android.sdp.netdisk;

import com.nd.android.sdp.netdisk.sdk.NetDiskManager;
import com.nd.android.sdp.netdisk.sdk.common.util.UserSession;
import com.nd.android.sdp.netdisk.sdk.search.NetdiskSearchProvider;
import com.nd.sdp.android.common.search_widget.SearchManager;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * The net-disk component: starts the net-disk SDK for the signed-in user and offers its files to
 * the search widget (source "im-netdisk"). Signing out releases the SDK.
 */
public class NetdiskComponent extends ComponentBase {
    public static final String SEARCH_SOURCE = "im-netdisk";

    @Override
    public void onInit() {
        super.onInit();
        SearchManager.INSTANCE.registerSearchProvider(SEARCH_SOURCE, NetdiskSearchProvider.class);
        if (!UserSession.getUserId().isEmpty()) {
            NetDiskManager.INSTANCE.initialize(UserSession.getUserId(), getContext());
        }
    }

    @Override
    public void loginInEvent(MapScriptable param) {
        NetDiskManager.INSTANCE.initialize(UserSession.getUserId(), getContext());
    }

    @Override
    public void loginOutEvent(MapScriptable param) {
        NetDiskManager.INSTANCE.release();
    }
}
