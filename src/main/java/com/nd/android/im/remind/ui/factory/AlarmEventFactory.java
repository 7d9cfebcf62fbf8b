/*
 * Schedules and cancels the exact wake-up alarm that later fires AlarmReceiver for one received
 * reminder. Both methods build the same broadcast Intent, with the alarm id as its action. As a
 * result, the PendingIntent that registerAlarm creates is the one that unregisterAlarm matches and
 * cancels.
 */
package com.nd.android.im.remind.ui.factory;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.nd.android.im.remind.RemindManager;
import com.nd.android.im.remind.sdk.basicService.utils.TimeUtils;
import com.nd.android.im.remind.sdk.domainModel.alarm.impl.BaseReceiveAlarm;
import com.nd.android.im.remind.ui.broadcast.AlarmReceiver;
import com.nd.android.im.remind.ui.utils.AlarmUiUtils;

import java.util.Calendar;
import java.util.Date;

public enum AlarmEventFactory {
    INSTANCE;

    public void registerAlarm(@NonNull Context context, @NonNull BaseReceiveAlarm alarm) {
        boolean hasPerm = AlarmUiUtils.checkFloatWindowPermission(context);

        // Nothing is scheduled without the float-window permission, a biz code, or a registered
        // business for that code; the receiver would drop an alarm with no code or business
        // anyway.
        if (!hasPerm || TextUtils.isEmpty(alarm.getBizCode())
                || RemindManager.getInstance().getAlarmBusiness(alarm.getBizCode()) == null) {
            return;
        }

        Intent intent = new Intent(context.getApplicationContext(), AlarmReceiver.class);
        // 用于区分提醒
        intent.putExtra("ALARM_INFO", alarm.getAlarmID());
        // 设定action
        intent.setAction(alarm.getAlarmID());
        // PendingIntent matching ignores extras but compares the action, so the alarm id as action
        // gives each reminder its own slot. FLAG_UPDATE_CURRENT reuses the existing one for that
        // id, so registering the same alarm again reschedules it rather than adding another.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context.getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Calendar calendar = Calendar.getInstance();
        // A positive remind delay is passed straight to new Date and used instead of
        // getRemindTime(), so it is an absolute epoch-millisecond time, not an offset added to
        // now.
        if (alarm.getRemindDelay() <= 0) {
            calendar.setTime(alarm.getRemindTime());
        } else {
            Log.e("remind", "next remind time" + TimeUtils.getTimeString(alarm.getRemindDelay()));
            calendar.setTime(new Date(alarm.getRemindDelay()));
        }

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // setExact exists from API 19 on, where plain set() may be batched and delayed; on older
        // versions set() already fires at the given time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
        } else {
            alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
        }
    }

    public void unregisterAlarm(@NonNull Context context, @NonNull BaseReceiveAlarm alarm) {
        Intent intent = new Intent(context.getApplicationContext(), AlarmReceiver.class);
        intent.setAction(alarm.getAlarmID());
        // Rebuilds an intent with the same component and action; cancel() removes any alarm whose
        // intent matches these, which is why the extra need not be repeated.
        PendingIntent sender = PendingIntent.getBroadcast(context.getApplicationContext(), 0,
                intent, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(sender);
    }
}
