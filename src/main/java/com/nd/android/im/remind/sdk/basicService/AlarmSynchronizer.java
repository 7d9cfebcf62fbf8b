/*
 * Fetches all alarms addressed to the signed-in user, page by page, then brings the local alarm
 * store and the OS alarms into line with that list. syncData wraps the work in an Observable that
 * does nothing until subscribed and then emits one value and completes. sync does the fetching and
 * reconciling while holding the singleton's lock, so two subscriptions cannot interleave their
 * store writes. Server data is fetched in full before the store is touched.
 */
package com.nd.android.im.remind.sdk.basicService;

import com.nd.android.im.remind.sdk.basicService.config.BusinessConfig;
import com.nd.android.im.remind.sdk.basicService.dao.IAlarmStoreService;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.AlarmBean;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.AlarmBeanList;
import com.nd.android.im.remind.sdk.basicService.utils.DataConverter;
import com.nd.android.im.remind.sdk.domainModel.alarm.IReceiveAlarm;
import com.nd.android.im.remind.sdk.domainModel.alarm.IRecvRunningAlarm;
import com.nd.android.im.remind.sdk.domainModel.alarm.impl.BaseReceiveAlarm;
import com.nd.android.im.remind.ui.factory.AlarmEventFactory;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rx.Observable;
import rx.Subscriber;

/**
 * Brings the local store of received alarms up to the server: every alarm addressed to the user is
 * stored (a snooze kept locally survives), running ones get their OS alarm, the others lose it, and
 * alarms gone from the server are removed. When the server cannot be reached the store stays as it
 * is and null is emitted.
 */
public class AlarmSynchronizer {
    private static final AlarmSynchronizer INSTANCE = new AlarmSynchronizer();

    public static AlarmSynchronizer getInstance() {
        return INSTANCE;
    }

    public Observable<List<IReceiveAlarm>> syncData() {
        // Each subscriber starts its own full sync, on whatever scheduler it subscribes on.
        return Observable.create(new Observable.OnSubscribe<List<IReceiveAlarm>>() {
            @Override
            public void call(Subscriber<? super List<IReceiveAlarm>> pSubscriber) {
                List<IReceiveAlarm> result;
                try {
                    // Only DaoException is caught here. It becomes a null value, not onError, so
                    // subscribers must read null as "no sync happened".
                    result = sync();
                } catch (DaoException e) {
                    Logger.w("AlarmSynchronizer", "sync failed: " + e.getMessage());
                    result = null;
                }
                pSubscriber.onNext(result);
                pSubscriber.onCompleted();
            }
        });
    }

    private synchronized List<IReceiveAlarm> sync() throws DaoException {
        RemindServiceFactory factory = RemindServiceFactory.getInstance();
        List<AlarmBean> beans = new ArrayList<>();
        // The offset grows by the items actually returned. With 45 alarms and PageSize 20, the
        // offsets are 0, 20 and 40, and the third page of 5 ends the loop. A last page that is
        // exactly full costs one more request, which comes back empty. A null page or a null item
        // list also stops the loop.
        int offset = 0;
        while (true) {
            AlarmBeanList page = factory.getAlarmHttpService().getReceivedList(offset, BusinessConfig.PageSize);
            if (page == null || page.getAlarms() == null || page.getAlarms().isEmpty()) {
                break;
            }
            beans.addAll(page.getAlarms());
            offset += page.getAlarms().size();
            if (page.getAlarms().size() < BusinessConfig.PageSize) {
                break;
            }
        }
        IAlarmStoreService store = factory.getAlarmStorageService();
        AlarmEventFactory events = AlarmEventFactory.INSTANCE;
        Set<String> ids = new HashSet<>();
        List<IReceiveAlarm> result = new ArrayList<>();
        for (AlarmBean bean : beans) {
            IReceiveAlarm old = store.getByAlarmID(bean.getAlarmID());
            // Keeps the larger delay. If 1700 is stored locally and the server sends 0, the bean
            // is set to 1700 before conversion, so a local snooze is not lost.
            if (old != null && old.getRemindDelay() > bean.getRemindDelay()) {
                bean.setRemindDelay(old.getRemindDelay());
            }
            BaseReceiveAlarm alarm = DataConverter.getReceiveAlarmFromBean(bean);
            store.add(alarm);
            // Every synced alarm first loses its OS alarm, so one that stopped running is not left
            // scheduled. Only IRecvRunningAlarm instances are registered again.
            events.unregisterAlarm(BusinessConfig.getInstance().getContext(), alarm);
            if (alarm instanceof IRecvRunningAlarm) {
                events.registerAlarm(BusinessConfig.getInstance().getContext(), alarm);
            }
            // Holds the server's ids for the removal pass below.
            ids.add(bean.getAlarmID());
            result.add(alarm);
        }
        // Any stored alarm whose id was not in this sync's server list is deleted and
        // unregistered. An empty server list therefore clears the whole store. The cast requires
        // every stored alarm to be a BaseReceiveAlarm.
        for (IReceiveAlarm stored : store.getAll()) {
            if (!ids.contains(stored.getAlarmID())) {
                store.delete(stored);
                events.unregisterAlarm(BusinessConfig.getInstance().getContext(), (BaseReceiveAlarm) stored);
            }
        }
        return result;
    }
}
