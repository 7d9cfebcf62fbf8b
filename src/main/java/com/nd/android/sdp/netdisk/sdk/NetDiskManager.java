/*
 * Holds the net-disk SDK's services in a single enum instance. The list and transmit services are
 * created on first request and cached in fields, while the core is fetched from NetDiskCore on
 * every call. initialize and release drive the lifecycle of all three.
 */
package com.nd.android.sdp.netdisk.sdk;

import android.content.Context;

import com.nd.android.sdp.netdisk.core.manager.NetDiskCore;
import com.nd.android.sdp.netdisk.sdk.common.db.UDataBase;
import com.nd.android.sdp.netdisk.sdk.netdisklist.DentryApi;
import com.nd.android.sdp.netdisk.sdk.netdisklist.impl.DentryApiImpl;
import com.nd.android.sdp.netdisk.sdk.transmit.TransmitService;
import com.nd.android.sdp.netdisk.sdk.transmit.impl.TransmitServiceFactory;
import com.nd.sdp.imapp.fix.Hack;

public enum NetDiskManager {

    INSTANCE;

    private DentryApi netDiskListService                 = null;
    private TransmitService transmitService = null;

    NetDiskManager() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public DentryApi getNetDiskListService() {
        if (null == netDiskListService) {
            netDiskListService = DentryApiImpl.getInstance();
        }
        return netDiskListService;
    }

    /**
     * Calls release on the list service before initializing the transmit service and the core, so
     * a repeated call starts from a released list service.
     */
    public void initialize(String globalKey, Context applicationContext) {
        getNetDiskListService().release();
        getTransmitService().init();
        getNetDiskCore().init();
    }

    public TransmitService getTransmitService() {
        if (transmitService == null) {
            transmitService = TransmitServiceFactory.getInstance();
        }
        return transmitService;
    }

    public NetDiskCore getNetDiskCore() {
        return NetDiskCore.getInstance();
    }

    /**
     * Tears down the core first, then the list-service instance, the transmit service and the
     * UDataBase singleton. Because it goes through the lazy getters, a service never created is
     * instantiated just to be released.
     */
    public void release() {
        getNetDiskCore().release();

        getNetDiskListService().clearInstance();
        getTransmitService().release();
        UDataBase.getInstance().release();

    }

}
