/*
 * Holds one in-memory map from remind id to request; ConcurrentHashMap lets threads add and read
 * at the same time.
 */
package com.nd.android.im.remind.sdk.domainModel.remindRequest;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The remind requests in memory, by remind id.
 */
public class RemindRequestCache {
    private static final RemindRequestCache INSTANCE = new RemindRequestCache();

    private final Map<String, IRemindRequest> mRequests = new ConcurrentHashMap<>();

    public static RemindRequestCache getInstance() {
        return INSTANCE;
    }

    public void add(IRemindRequest pRequest) {
        // A request with an id already present replaces the earlier entry; ConcurrentHashMap
        // rejects a null id.
        mRequests.put(pRequest.getRemindID(), pRequest);
    }

    public IRemindRequest get(String pRemindID) {
        return mRequests.get(pRemindID);
    }
}
