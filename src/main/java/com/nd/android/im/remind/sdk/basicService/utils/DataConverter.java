/*
 * Turns server alarm beans into alarm objects whose class follows the bean's status, compared
 * without regard to case. The Created value gives a running alarm, the Finished value a finished
 * one, and anything else, a null status included, the plain base class. The list method does this
 * for created alarms, and the single method does it for a received alarm, which AlarmStoreService
 * uses when reading rows.
 */
package com.nd.android.im.remind.sdk.basicService.utils;

import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.AlarmBean;
import com.nd.android.im.remind.sdk.domainModel.alarm.ICreateAlarm;
import com.nd.android.im.remind.sdk.domainModel.alarm.impl.BaseCreateAlarm;
import com.nd.android.im.remind.sdk.domainModel.alarm.impl.BaseReceiveAlarm;
import com.nd.android.im.remind.sdk.domainModel.alarm.impl.CreateFinishedAlarm;
import com.nd.android.im.remind.sdk.domainModel.alarm.impl.CreateRunningAlarm;
import com.nd.android.im.remind.sdk.domainModel.alarm.impl.ReceiveFinishedAlarm;
import com.nd.android.im.remind.sdk.domainModel.alarm.impl.ReceiveRunningAlarm;
import com.nd.android.im.remind.sdk.domainModel.alarmList.ICreatedAlarmList;
import com.nd.android.im.remind.sdk.enumConst.AlarmStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the server's alarm beans into alarm objects after their status.
 */
public class DataConverter {
    /** created alarms: running while created, finished when finished, plain otherwise */
    public static List<ICreateAlarm> getCreateAlarmListFromBean(List<AlarmBean> pBeans, ICreatedAlarmList pList) {
        // A null list gives null, while an empty list gives an empty list.
        if (pBeans == null) {
            return null;
        }
        List<ICreateAlarm> list = new ArrayList<>();
        for (AlarmBean bean : pBeans) {
            // equalsIgnoreCase is called on the enum value, so a null bean status matches neither
            // case and lands in the base class.
            if (AlarmStatus.Created.getValue().equalsIgnoreCase(bean.getStatus())) {
                list.add(new CreateRunningAlarm(bean));
            } else if (AlarmStatus.Finished.getValue().equalsIgnoreCase(bean.getStatus())) {
                list.add(new CreateFinishedAlarm(bean));
            } else {
                list.add(new BaseCreateAlarm(bean));
            }
        }
        return list;
    }

    /** a received alarm: running while created, finished when finished, plain otherwise */
    public static BaseReceiveAlarm getReceiveAlarmFromBean(AlarmBean pBean) {
        // pBean must not be null, since its status is read at once.
        if (AlarmStatus.Created.getValue().equalsIgnoreCase(pBean.getStatus())) {
            return new ReceiveRunningAlarm(pBean);
        }
        if (AlarmStatus.Finished.getValue().equalsIgnoreCase(pBean.getStatus())) {
            return new ReceiveFinishedAlarm(pBean);
        }
        return new BaseReceiveAlarm(pBean);
    }
}
