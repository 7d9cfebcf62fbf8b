/*
 * Creates one instance of each HTTP and local-store service and hands out that same instance on
 * every call. Every caller therefore shares these objects and any state they keep. The services
 * are built when the class is first loaded and are never replaced.
 */
package com.nd.android.im.remind.sdk.basicService;

import com.nd.android.im.remind.sdk.basicService.dao.IAlarmStoreService;
import com.nd.android.im.remind.sdk.basicService.dao.db.IRemindDbService;
import com.nd.android.im.remind.sdk.basicService.dao.http.IAlarmHttpService;
import com.nd.android.im.remind.sdk.basicService.dao.http.IRemindHttpService;
import com.nd.android.im.remind.sdk.basicService.dao.http.IRemindRequestHttpService;
import com.nd.android.im.remind.sdk.basicService.dao.http.impl.AlarmHttpService;
import com.nd.android.im.remind.sdk.basicService.dao.http.impl.RemindHttpService;
import com.nd.android.im.remind.sdk.basicService.dao.http.impl.RemindRequestHttpService;
import com.nd.android.im.remind.sdk.basicService.dao.impl.AlarmStoreService;
import com.nd.android.im.remind.sdk.basicService.dao.impl.RemindDbService;

/**
 * Hands out the remind SDK's services: the server calls and the local stores.
 */
public class RemindServiceFactory {
    /**
     * Its fields are initialised as part of this construction, once per class load.
     */
    private static final RemindServiceFactory INSTANCE = new RemindServiceFactory();

    /**
     * AlarmSynchronizer pages received alarms through this service.
     */
    private final IAlarmHttpService mAlarmHttpService = new AlarmHttpService();
    private final IRemindHttpService mRemindHttpService = new RemindHttpService();
    private final IRemindRequestHttpService mRequestHttpService = new RemindRequestHttpService();
    private final IAlarmStoreService mAlarmStoreService = new AlarmStoreService();
    private final IRemindDbService mRemindDbService = new RemindDbService();

    public static RemindServiceFactory getInstance() {
        return INSTANCE;
    }

    public IAlarmHttpService getAlarmHttpService() {
        return mAlarmHttpService;
    }

    public IRemindHttpService getRemindHttpService() {
        return mRemindHttpService;
    }

    public IRemindRequestHttpService getRemindRequestHttpService() {
        return mRequestHttpService;
    }

    /**
     * The same store that AlarmSynchronizer fills and prunes, and that
     * RemindManager.getStorageService returns.
     */
    public IAlarmStoreService getAlarmStorageService() {
        return mAlarmStoreService;
    }

    public IRemindDbService getRemindDbService() {
        return mRemindDbService;
    }
}
