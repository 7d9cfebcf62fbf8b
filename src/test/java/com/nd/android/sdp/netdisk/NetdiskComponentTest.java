/*
 * Checks that the netdisk component is registered in AppFactory under its id, that the
 * "im-netdisk" search provider is registered and that the database is open. It then checks that a
 * transfer still marked running across a logout and login comes back as failed. LocalServer is
 * started once, before any test in the class.
 */
package com.nd.android.sdp.netdisk;

import com.nd.android.sdp.netdisk.sdk.NetDiskManager;
import com.nd.android.sdp.netdisk.sdk.common.db.UDataBase;
import com.nd.android.sdp.netdisk.sdk.search.NetdiskSearchProvider;
import com.nd.android.sdp.netdisk.sdk.transmit.TransmitService;
import com.nd.sdp.android.common.search_widget.SearchManager;
import com.nd.smartcan.appfactory.AppFactory;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import localserver.LocalServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertEquals;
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
        // The component lookup by id must return a NetdiskComponent, which shows that the app
        // factory created it.
        assertTrue(AppFactory.instance().getComponent("com.nd.social.netdisk") instanceof NetdiskComponent);
        assertSame(NetdiskSearchProvider.class, SearchManager.INSTANCE.getProviderClass("im-netdisk"));
        assertNotNull(UDataBase.getInstance().getDatabase());

        // a transfer cut off by signing out counts as failed when the SDK starts again
        TransmitService transmit = NetDiskManager.INSTANCE.getTransmitService();
        // Adds one transfer record in STATE_RUNNING so the logout and login cycle finds an
        // unfinished task.
        transmit.update("cs://a", "/sdcard/a", true, 5, TransmitService.STATE_RUNNING, 1, 10);
        AppFactory.instance().getComponent("com.nd.social.netdisk").loginOutEvent(null);
        AppFactory.instance().getComponent("com.nd.social.netdisk").loginInEvent(null);
        // Index 2 of a task row holds its state; get(0) takes this to be the first task in the
        // list.
        assertEquals(TransmitService.STATE_FAILED, transmit.getTasks().get(0)[2]);
    }
}
