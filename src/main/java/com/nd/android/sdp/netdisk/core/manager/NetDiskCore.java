package com.nd.android.sdp.netdisk.core.manager;

import com.nd.android.sdp.netdisk.sdk.common.db.UDataBase;
import com.nd.android.sdp.netdisk.sdk.common.util.UserSession;
import com.nd.smartcan.appfactory.AppFactory;

/**
 * The net disk's core: opens the signed-in user's database on init (switching when the user
 * changed) and closes it on release.
 */
public class NetDiskCore {
    private static final NetDiskCore INSTANCE = new NetDiskCore();

    public static NetDiskCore getInstance() {
        return INSTANCE;
    }

    public void init() {
        UDataBase.getInstance().open(AppFactory.instance().getApplicationContext(), UserSession.getUserId());
    }

    public void release() {
        UDataBase.getInstance().release();
    }
}
