package com.nd.android.im.remind;

import com.nd.android.im.remind.sdk.basicService.RemindServiceFactory;
import com.nd.android.im.remind.sdk.basicService.dao.IAlarmStoreService;
import com.nd.android.im.remind.sdk.domainModel.IAlarmBusiness;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * Entry of the remind SDK: the businesses that send alarms register here, and the alarm firing
 * finds them (by code, or by the code's hash the dialog uses as view type) and the local store.
 */
public class RemindManager {
    private static final RemindManager INSTANCE = new RemindManager();

    private final Map<String, IAlarmBusiness> mBusinesses = new LinkedHashMap<>();

    public static RemindManager getInstance() {
        return INSTANCE;
    }

    public synchronized void registerBusiness(IAlarmBusiness pBusiness) {
        mBusinesses.put(pBusiness.getBizCode(), pBusiness);
    }

    public synchronized void unregisterBusiness(String pBizCode) {
        mBusinesses.remove(pBizCode);
    }

    public synchronized IAlarmBusiness getAlarmBusiness(String pBizCode) {
        return mBusinesses.get(pBizCode);
    }

    public synchronized IAlarmBusiness getAlarmBusiness(int pBizCodeHash) {
        for (IAlarmBusiness business : mBusinesses.values()) {
            if (business.getBizCode().hashCode() == pBizCodeHash) {
                return business;
            }
        }
        return null;
    }

    public Observable<List<IAlarmBusiness>> getAllBusinessObservable() {
        synchronized (this) {
            return Observable.<List<IAlarmBusiness>>just(new ArrayList<>(mBusinesses.values()));
        }
    }

    public IAlarmStoreService getStorageService() {
        return RemindServiceFactory.getInstance().getAlarmStorageService();
    }
}
