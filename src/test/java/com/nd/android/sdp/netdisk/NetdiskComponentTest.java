package com.nd.android.sdp.netdisk;

import com.nd.android.sdp.netdisk.sdk.common.db.UDataBase;
import com.nd.android.sdp.netdisk.sdk.search.NetdiskSearchProvider;
import com.nd.sdp.android.common.search_widget.SearchManager;
import com.nd.smartcan.appfactory.AppFactory;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import localserver.LocalServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NetdiskComponentTest {

    @BeforeClass
    public static void startServers() {
        LocalServer.start();
    }

    @Test
    public void theComponentStartsTheSdkForTheUserAndRegistersItsSearchSource() {
        assertTrue(AppFactory.instance().getComponent("com.nd.social.netdisk") instanceof NetdiskComponent);
        assertSame(NetdiskSearchProvider.class, SearchManager.INSTANCE.getProviderClass("im-netdisk"));
        assertNotNull(UDataBase.getInstance().getDatabase());

        AppFactory.instance().getComponent("com.nd.social.netdisk").loginOutEvent(null);
        assertNull(UDataBase.getInstance().getDatabase());
    }
}
