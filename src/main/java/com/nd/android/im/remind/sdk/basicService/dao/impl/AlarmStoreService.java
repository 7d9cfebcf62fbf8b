/*
 * Keeps received alarms in the "alarm" table of the per-user database. A write serializes the
 * alarm's bean to JSON in the data column, next to its ID, biz code and status, which exist only
 * for lookups. A read selects by those columns, parses the JSON back, and lets DataConverter
 * choose the running, finished or plain class from the bean's own status. Every call goes through
 * RemindDatabase.get(), so it acts on whichever user is current at that moment.
 */
package com.nd.android.im.remind.sdk.basicService.dao.impl;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.android.im.remind.sdk.basicService.dao.IAlarmStoreService;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.AlarmBean;
import com.nd.android.im.remind.sdk.basicService.utils.DataConverter;
import com.nd.android.im.remind.sdk.domainModel.alarm.IReceiveAlarm;
import com.nd.android.im.remind.sdk.domainModel.alarm.IRecvFinishedAlarm;
import com.nd.android.im.remind.sdk.domainModel.alarm.IRecvRunningAlarm;
import com.nd.android.im.remind.sdk.enumConst.AlarmStatus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Received alarms in the SQLite database; an alarm comes back as running, finished or taken back
 * after its status.
 */
public class AlarmStoreService implements IAlarmStoreService {
    /**
     * Unknown JSON fields are skipped, so a stored row with fields the bean lacks still parses.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    @Override
    @SuppressWarnings("unchecked")
    public List<IRecvRunningAlarm> getRunnings(String pBizCode) {
        // The cast relies on the row's status column matching the status inside its JSON, because
        // DataConverter picks the class from the JSON.
        return (List<IRecvRunningAlarm>) (List<?>) query("biz_code = ? AND status = ?", pBizCode, AlarmStatus.Created.getValue());
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<IRecvFinishedAlarm> getFinished(String pBizCode) {
        return (List<IRecvFinishedAlarm>) (List<?>) query("biz_code = ? AND status = ?", pBizCode, AlarmStatus.Finished.getValue());
    }

    @Override
    public List<IReceiveAlarm> getAll() {
        // With no selection, rows of every business and status are read.
        return query(null);
    }

    @Override
    public IReceiveAlarm getByAlarmID(String pAlarmID) {
        List<IReceiveAlarm> list = query("alarm_id = ?", pAlarmID);
        // alarm_id is the primary key, so at most one row matches; null when there is none.
        return list.isEmpty() ? null : list.get(0);
    }

    @Override
    public void add(IReceiveAlarm pAlarm) {
        ContentValues values = new ContentValues();
        values.put("alarm_id", pAlarm.getAlarmID());
        values.put("biz_code", pAlarm.getBizCode());
        // getRunnings and getFinished filter on this column, so it must equal the status inside
        // the bean.
        values.put("status", pAlarm.getStatus());
        try {
            values.put("data", MAPPER.writeValueAsString(pAlarm.getData()));
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
        // CONFLICT_REPLACE overwrites a row with the same alarm ID, so add also serves as an
        // update, for example after remindMeLater sets a new delay.
        RemindDatabase.get().insertWithOnConflict("alarm", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    @Override
    public void delete(IReceiveAlarm pAlarm) {
        RemindDatabase.get().delete("alarm", "alarm_id = ?", new String[]{pAlarm.getAlarmID()});
    }

    private List<IReceiveAlarm> query(String pSelection, String... pArgs) {
        List<IReceiveAlarm> list = new ArrayList<>();
        Cursor cursor = RemindDatabase.get().query("alarm", new String[]{"data"}, pSelection,
                pSelection == null ? null : pArgs, null, null, null);
        try {
            while (cursor.moveToNext()) {
                try {
                    list.add(DataConverter.getReceiveAlarmFromBean(MAPPER.readValue(cursor.getString(0), AlarmBean.class)));
                } catch (IOException e) {
                    // a row that cannot be read is left out
                }
            }
        } finally {
            // Closing in finally releases the cursor even when a conversion throws an unchecked
            // exception.
            cursor.close();
        }
        return list;
    }
}
