/*
 * Keeps one process-wide registry of group-share tenants, keyed by group biz ID, and relays
 * group-dismissed events to registered listeners. A tenant is built lazily when an Observable from
 * getTenantObservable is subscribed. The cache is checked first, and on a miss createTenant
 * gathers the three database services from GroupShareServiceFactory, fetches conversation info
 * through GSDataRequester, then constructs and initialises a GSTenant. logout tears everything
 * down: factory services first, then every tenant, then the listeners. The map and list are plain
 * HashMap and ArrayList with no synchronization.
 */
package com.nd.anroid.im.groupshare.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.nd.android.im.filecollection.sdk.imcommon.basicService.storage.db.IEntityDbService;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.storage.db.ITenantDbService;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.storage.db.ITransmitDbService;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.tenant.ITenant;
import com.nd.anroid.im.groupshare.component.dataprovider.GSDataRequester;
import com.nd.anroid.im.groupshare.component.dataprovider.GroupConvInfo;
import com.nd.anroid.im.groupshare.sdk.baseService.GroupShareServiceFactory;
import com.nd.anroid.im.groupshare.sdk.domainModel.tenant.GSTenant;
import com.nd.sdp.imapp.fix.Hack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;


public class GroupShareSDK {

    private static GroupShareSDK ourInstance = new GroupShareSDK();
    /**
     * Entries are stored under the biz ID given to getTenantObservable and removed by deleteTenant
     * or logout.
     */
    private Map<Long, ITenant> mapTenant = new HashMap<>();
    private List<IGroupEventListener> mEventListeners = new ArrayList<>();

    public static GroupShareSDK getInstance() {
        return ourInstance;
    }

    private GroupShareSDK() {
        // Never runs; only references the Hack class.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public Observable<ITenant> getTenantObservable(final Context pContext, final long pBizID) {
        // Bad arguments are reported as an error Observable straight away, so no subscription work
        // or network lookup happens.
        if (pBizID <= 0 || pContext == null) {
            return Observable.error(new Exception("init tenant with argument error, biz id:" + pBizID));
        }

        // Nothing runs until subscription, and each subscription repeats the cache check, so a
        // second subscriber after a success gets the cached tenant. Emission happens on the
        // subscribing thread, since no scheduler is applied here.
        return Observable.create(new Observable.OnSubscribe<ITenant>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void call(Subscriber<? super ITenant> pSubscriber) {
                if (getTenantByBizIDFromCache(pBizID) != null) {
                    pSubscriber.onNext(mapTenant.get(pBizID));
                    pSubscriber.onCompleted();
                    return;
                }
                try {
                    ITenant tenant = createTenant(pContext, pBizID);
                    // The tenant is cached before it is emitted, so lookups made from onNext
                    // already find it.
                    mapTenant.put(pBizID, tenant);
                    pSubscriber.onNext(tenant);
                    pSubscriber.onCompleted();
                } catch (Exception e) {
                    pSubscriber.onError(e);
                }
            }
        });
    }

    public ITenant getTenantByBizID(long pBizID) {
        if (getTenantByBizIDFromCache(pBizID) != null) {
            return getTenantByBizIDFromCache(pBizID);
        }

        return null;
    }

    /**
     * The lookup scans every entry and compares the tenant info's biz ID, not the map key. Tenants
     * whose info is null are skipped, and a non-positive ID returns null without scanning.
     */
    public ITenant getTenantByBizIDFromCache(long pBizID) {
        if(pBizID > 0) {
            Iterator<Map.Entry<Long, ITenant>> it = mapTenant.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<Long, ITenant> entry = it.next();
                if( entry.getValue().getTenantInfo() != null && entry.getValue().getTenantInfo().getBizID() == pBizID){
                    return entry.getValue();
                }
            }
        }
        return null;
    }

    public void addEventListener(IGroupEventListener pListener) {
        // The contains check keeps the list free of duplicates, so each listener gets a dismissal
        // once.
        if (!mEventListeners.contains(pListener)) {
            mEventListeners.add(pListener);
        }
    }

    public void removeEventListener(IGroupEventListener pListener) {
        if (mEventListeners.contains(pListener)) {
            mEventListeners.remove(pListener);
        }
    }

    /**
     * Non-positive group IDs are ignored, and listeners are called in registration order.
     */
    public void onGroupDismissed(long pGid) {
        if (pGid > 0 && mEventListeners.size() > 0) {
            for (IGroupEventListener listener : mEventListeners) {
                listener.onDismissed(pGid);
            }
        }
    }

    /**
     * The ID must be a key in the map: for an absent key, remove yields null and the following
     * clear call throws NullPointerException.
     */
    public ITenant deleteTenant(long pTenantID) {
        ITenant tenant = mapTenant.remove(pTenantID);
        tenant.clear();
        return tenant;
    }

    public void logout() {
        GroupShareServiceFactory.getInstance().clear();
        destoryAllTenant();
        if(mEventListeners != null){
            mEventListeners.clear();
        }
    }

    private void destoryAllTenant() {
        // Tenants with null tenant info are not destroyed, but clear below still drops them from
        // the map.
        for (Map.Entry<Long, ITenant> entry : mapTenant.entrySet()) {
            if (entry.getValue().getTenantInfo() != null) {
                entry.getValue().destory();
            }
        }
        mapTenant.clear();
    }

    private ITenant createTenant(Context pContext, long pBizID) throws Exception {
        // Using the application context keeps the long-lived tenant and services from holding a
        // shorter-lived context such as an Activity.
        Context gContext = pContext.getApplicationContext();
        ITenantDbService tenantDbService = GroupShareServiceFactory.getInstance().getTenantDbService(gContext);
        ITransmitDbService transmitDbService = GroupShareServiceFactory.getInstance().getTransmitDbService(gContext);
        IEntityDbService entityDbService = GroupShareServiceFactory.getInstance().getEntityDbService(gContext);

        // The biz ID is sent as its decimal string, e.g. 1024 becomes "1024".
        GroupConvInfo convInfo = GSDataRequester.getGroupConvInfo(pBizID + "");
        if (convInfo == null) {
            throw new RuntimeException("get group conv info failed:" + pBizID);
        }

        String convID = convInfo.getConvID();
        int groupType = convInfo.getGroupType();
        // An empty conversation ID aborts creation; the group type appears only in the error
        // message.
        if (TextUtils.isEmpty(convID)) {
            throw new RuntimeException("get group conv info failed convID:" + convID + " groupType:" + groupType);
        }

        GSTenant tenant = new GSTenant(gContext, tenantDbService, transmitDbService, entityDbService, pBizID, convID, groupType);
        // The tenant is initialised before it is returned, so every cached or emitted tenant has
        // already run initTenantInfo.
        tenant.initTenantInfo();
        return tenant;
    }

}
