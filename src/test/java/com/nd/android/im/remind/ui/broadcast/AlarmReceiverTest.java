/*
 * Robolectric tests of AlarmReceiver. receive posts an alarm to the server and loads it through
 * MyReceivedAlarmList, which sets its OS alarm. scheduled finds that alarm among
 * ShadowAlarmManager's entries by intent action, and fire passes the alarm's saved intent to a new
 * AlarmReceiver and drains the main looper. The tests check that firing opens the dialog and the
 * home key hides it and snoozes for ten minutes, that alarms the business declines or that were
 * removed from storage are not shown, and that nothing is scheduled without the overlay
 * permission. setUp registers the test business and runs IO in place; tearDown hides any dialog
 * and resets the hooks.
 */
package com.nd.android.im.remind.ui.broadcast;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.nd.android.im.remind.RemindManager;
import com.nd.android.im.remind.RemindTestSupport;
import com.nd.android.im.remind.sdk.domainModel.alarm.IReceiveAlarm;
import com.nd.android.im.remind.sdk.domainModel.alarm.impl.BaseReceiveAlarm;
import com.nd.android.im.remind.sdk.domainModel.alarmList.MyReceivedAlarmList;
import com.nd.android.im.remind.ui.factory.AlarmEventFactory;
import com.nd.android.im.remind.ui.view.dialog.AlarmDialogManager;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowSettings;

import localserver.LocalServer;
import rx.plugins.RxJavaHooks;

import static com.nd.android.im.remind.RemindTestSupport.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest {
    private static final String BIZ = "fire_biz";
    private Context context;
    private ShadowAlarmManager alarms;

    @BeforeClass
    public static void startServers() {
        LocalServer.start();
    }

    @Before
    public void setUp() {
        // Granted before each test; the last test revokes the overlay permission before it posts.
        ShadowSettings.setCanDrawOverlays(true);
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        RemindTestSupport.ioInPlace();
        RemindManager.getInstance().registerBusiness(new RemindTestSupport.Business(BIZ));
        context = RuntimeEnvironment.getApplication();
        alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
    }

    @After
    public void tearDown() {
        AlarmDialogManager.INSTANCE.hide();
        RxJavaHooks.reset();
    }

    /**
     * Loading the alarm by id through the list is enough for its OS alarm to be set, as the first
     * test checks right after.
     */
    private BaseReceiveAlarm receive(String title, long at) throws Exception {
        String id = post("alarms", "biz_code", BIZ, "sender", 10002, "receiver", 10001, "title", title, "remind_time", at);
        MyReceivedAlarmList list = new MyReceivedAlarmList(BIZ);
        return (BaseReceiveAlarm) list.get(id).toBlocking().single();
    }

    private ShadowAlarmManager.ScheduledAlarm scheduled(String id) {
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            // The PendingIntent's saved action carries the alarm id; null is returned when nothing
            // is scheduled for it.
            if (id.equals(shadowOf(alarm.operation).getSavedIntent().getAction())) {
                return alarm;
            }
        }
        return null;
    }

    private void fire(ShadowAlarmManager.ScheduledAlarm alarm) {
        Intent intent = shadowOf(alarm.operation).getSavedIntent();
        // Checks that the OS alarm targets AlarmReceiver, then calls onReceive directly and idles
        // the looper so work posted to the main thread, such as showing the dialog, has run.
        assertEquals(AlarmReceiver.class.getName(), intent.getComponent().getClassName());
        new AlarmReceiver().onReceive(context, intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aFiringAlarmOpensTheDialogAndHomeSnoozesItForTenMinutes() throws Exception {
        long at = System.currentTimeMillis() + 30_000;
        BaseReceiveAlarm alarm = receive("Meeting", at);
        ShadowAlarmManager.ScheduledAlarm os = scheduled(alarm.getAlarmID());
        assertEquals(at, os.triggerAtTime);
        // RTC_WAKEUP means the trigger time is wall-clock time and the alarm wakes the device.
        assertEquals(AlarmManager.RTC_WAKEUP, os.type);

        fire(os);
        assertTrue(AlarmDialogManager.INSTANCE.isShowing());

        // A close-system-dialogs broadcast with reason "homekey" is how the home key press is
        // delivered here.
        Intent home = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey");
        long before = System.currentTimeMillis();
        context.sendBroadcast(home);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AlarmDialogManager.INSTANCE.isShowing());
        IReceiveAlarm snoozed = RemindManager.getInstance().getStorageService().getByAlarmID(alarm.getAlarmID());
        // 600,000 ms is ten minutes. Since before is taken ahead of the broadcast, before +
        // 600,000 is a lower bound on the new remind delay, and the OS alarm must move to that
        // same time.
        assertTrue(snoozed.getRemindDelay() >= before + 600_000);
        assertEquals(snoozed.getRemindDelay(), scheduled(alarm.getAlarmID()).triggerAtTime);

        // Unregistering must cancel the OS alarm, so scheduled then returns null.
        AlarmEventFactory.INSTANCE.unregisterAlarm(context, alarm);
        assertNull(scheduled(alarm.getAlarmID()));
    }

    @Test
    public void anAlarmTheBusinessDeclinesOrThatIsGoneIsNotShown() throws Exception {
        // The title "hidden" makes the test business's isNeedShowSync return false, so the dialog
        // stays closed although the alarm fires.
        BaseReceiveAlarm hidden = receive("hidden", System.currentTimeMillis() + 30_000);
        fire(scheduled(hidden.getAlarmID()));
        assertFalse(AlarmDialogManager.INSTANCE.isShowing());

        BaseReceiveAlarm gone = receive("gone", System.currentTimeMillis() + 30_000);
        // The OS alarm is captured before the stored alarm is deleted. Firing it afterwards finds
        // nothing stored and shows nothing.
        ShadowAlarmManager.ScheduledAlarm os = scheduled(gone.getAlarmID());
        RemindManager.getInstance().getStorageService().delete(gone);
        fire(os);
        assertFalse(AlarmDialogManager.INSTANCE.isShowing());
    }

    @Test
    public void withoutTheFloatWindowPermissionNoAlarmIsSet() throws Exception {
        // With overlays refused, the alarm still loads but no OS alarm is scheduled for it.
        ShadowSettings.setCanDrawOverlays(false);
        BaseReceiveAlarm alarm = receive("no window", System.currentTimeMillis() + 30_000);
        assertNull(scheduled(alarm.getAlarmID()));
    }
}
