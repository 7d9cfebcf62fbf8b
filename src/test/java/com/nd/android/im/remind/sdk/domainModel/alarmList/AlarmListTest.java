/*
 * Robolectric tests of the alarm lists. Alarms are seeded on the server through
 * RemindTestSupport.post, then MyCreatedAlarmList and MyReceivedAlarmList are read through
 * blocking observables. The created-list test checks that more than one page of running alarms
 * loads sorted by remind time, that rollback takes an alarm out of the running list, and that
 * finished alarms are deleted on the server. The received-list test checks that alarms sent to
 * user 10001 are stored with an OS alarm at their remind time, and that CREATED and DELETED change
 * events update both. setUp grants the permissions scheduling needs and empties CreateAlarmCache
 * before each test.
 */
package com.nd.android.im.remind.sdk.domainModel.alarmList;

import android.app.AlarmManager;
import android.content.Context;

import com.nd.android.im.remind.RemindManager;
import com.nd.android.im.remind.RemindTestSupport;
import com.nd.android.im.remind.appFactory.event.DispatchAlarmChanged;
import com.nd.android.im.remind.sdk.basicService.RemindServiceFactory;
import com.nd.android.im.remind.sdk.basicService.config.BusinessConfig;
import com.nd.android.im.remind.sdk.domainModel.alarm.ICreateAlarm;
import com.nd.android.im.remind.sdk.domainModel.alarm.ICreateFinishedAlarm;
import com.nd.android.im.remind.sdk.domainModel.alarm.ICreateRunningAlarm;
import com.nd.android.im.remind.sdk.domainModel.alarm.IReceiveAlarm;
import com.nd.android.im.remind.sdk.domainModel.alarm.IRecvRunningAlarm;
import com.nd.android.im.remind.sdk.enumConst.AlarmStatus;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.frame.exception.DaoException;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowSettings;

import java.util.List;

import localserver.LocalServer;

import static com.nd.android.im.remind.RemindTestSupport.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AlarmListTest {

    @BeforeClass
    public static void startServers() {
        LocalServer.start();
    }

    @Before
    public void setUp() {
        // Both permissions are granted; without the overlay one no OS alarm is set, so scheduledAt
        // would return -1.
        ShadowSettings.setCanDrawOverlays(true);
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        // The cache is a singleton, and clearing it keeps alarms loaded by an earlier test out of
        // this test's counts.
        CreateAlarmCache.getInstance().clear();
    }

    @Test
    public void createdAlarmsArePagedIntoTheCacheSortedThenRolledBackAndDeleted() throws Exception {
        String biz = "created_biz";
        long now = System.currentTimeMillis();
        // One more than BusinessConfig.PageSize, so loading every running alarm needs a second
        // page.
        int running = BusinessConfig.PageSize + 1;
        for (int i = 0; i < running; i++) {
            // Remind times count down: alarm i is due (running - i) seconds from now. "r0" is
            // therefore due last and "r" + (running - 1) first, 1 s from now.
            post("alarms", "biz_code", biz, "sender", 10001, "receiver", 10002, "title", "r" + i, "remind_time", now + (running - i) * 1000L);
        }
        // Sent by 10002 to 10001, so it is not a created alarm of 10001 and must not add to the
        // running count.
        post("alarms", "biz_code", biz, "sender", 10002, "receiver", 10001, "title", "not mine");
        // Both are posted FINISHED, so they belong only in the finished list.
        String done1 = post("alarms", "biz_code", biz, "sender", 10001, "receiver", 10002, "status", "FINISHED");
        String done2 = post("alarms", "biz_code", biz, "sender", 10001, "receiver", 10002, "status", "FINISHED");

        MyCreatedAlarmList list = new MyCreatedAlarmList(biz);
        List<ICreateRunningAlarm> runnings = list.getRunning().toBlocking().single();
        assertEquals(running, runnings.size());
        for (int i = 1; i < runnings.size(); i++) {
            // Strictly ascending remind times, which is the reverse of posting order for these
            // seeds.
            assertTrue(runnings.get(i - 1).getRemindTime().before(runnings.get(i).getRemindTime()));
        }
        assertEquals("r" + (running - 1), runnings.get(0).getTitle());
        assertEquals(2, list.getFinished().toBlocking().single().size());

        ICreateRunningAlarm first = runnings.get(0);
        // After rollback the running list has one fewer alarm. The alarm can still be fetched by
        // id, now with Rollback status and no longer as a running alarm.
        assertTrue(first.rollback().toBlocking().single());
        assertEquals(running - 1, list.getRunning().toBlocking().single().size());
        ICreateAlarm rolledBack = list.get(first.getAlarmID()).toBlocking().single();
        assertEquals(AlarmStatus.Rollback.getValue(), rolledBack.getStatus());
        assertFalse(rolledBack instanceof ICreateRunningAlarm);

        // done2 is removed on the server before its own delete call, and both delete calls must
        // still report true.
        for (ICreateFinishedAlarm finished : list.getFinished().toBlocking().single()) {
            if (finished.getAlarmID().equals(done2)) {
                // already gone on the server: "event not found" counts as deleted
                new ClientResource(BusinessConfig.getInstance().getBaseUrl() + "alarms/" + done2).delete(Void.class);
            }
            assertTrue(finished.delete().toBlocking().single());
        }
        assertTrue(list.getFinished().toBlocking().single().isEmpty());
        // done1 was deleted only through the list, so a server lookup must now fail with the
        // event-not-found code.
        try {
            RemindServiceFactory.getInstance().getAlarmHttpService().getDetail(done1);
            fail("deleted on the server");
        } catch (DaoException e) {
            assertEquals("REMIND/EVENT_NOT_FOUND", e.getExtraErrorInfo().getCode());
        }
    }

    @Test
    public void aRolledBackAlarmCannotRollBackAgain() throws Exception {
        String id = post("alarms", "biz_code", "rb_biz", "sender", 10001, "receiver", 10002, "title", "once");
        // A fresh biz code with one running alarm, so index 0 is the alarm just posted.
        ICreateRunningAlarm alarm = new MyCreatedAlarmList("rb_biz").getRunning().toBlocking().single().get(0);
        assertTrue(alarm.rollback().toBlocking().single());
        try {
            // The second rollback must fail: toBlocking rethrows the observable's error as a
            // RuntimeException, and the server status stays Rollback.
            alarm.rollback().toBlocking().single();
            fail("rolled back twice");
        } catch (RuntimeException expected) {
            assertEquals(AlarmStatus.Rollback.getValue(), RemindServiceFactory.getInstance().getAlarmHttpService().getDetail(id).getStatus());
        }
    }

    @Test
    public void receivedAlarmsSyncIntoTheStoreAndFollowTheServersChanges() throws Exception {
        String biz = "recv_biz";
        RemindManager.getInstance().registerBusiness(new RemindTestSupport.Business(biz));
        // A minute ahead, so the remind time is still in the future when the OS alarm is set.
        long at = System.currentTimeMillis() + 60_000;
        String a = post("alarms", "biz_code", biz, "sender", 10002, "receiver", 10001, "title", "A", "remind_time", at);
        String b = post("alarms", "biz_code", biz, "sender", 10002, "receiver", 10001, "title", "B", "status", "FINISHED");
        // Sent by 10001 to 10003, so it is not received by 10001 and the running list holds only
        // A.
        post("alarms", "biz_code", biz, "sender", 10001, "receiver", 10003, "title", "to someone else");

        MyReceivedAlarmList list = new MyReceivedAlarmList(biz);
        List<IRecvRunningAlarm> running = list.getRunning().toBlocking().single();
        assertEquals(1, running.size());
        assertEquals("A", running.get(0).getTitle());
        assertEquals(1, list.getFinished().toBlocking().single().size());
        assertEquals(at, scheduledAt(a));

        // a new alarm for me is stored and its OS alarm set; one for someone else is ignored
        String c = post("alarms", "biz_code", biz, "sender", 10002, "receiver", 10001, "title", "C", "remind_time", at + 1000);
        String d = post("alarms", "biz_code", biz, "sender", 10002, "receiver", 10003, "title", "D", "remind_time", at);
        // A CREATED event for an alarm sent to 10001 emits that alarm, which is stored and
        // scheduled at its own remind time, at + 1000.
        assertEquals("C", list.onAlarmChanged(c, new DispatchAlarmChanged(c, "CREATED")).toBlocking().single().getTitle());
        assertEquals(at + 1000, scheduledAt(c));
        // For D, sent to 10003, the stream completes empty. toList turns that into an empty list,
        // where single() on the bare stream would throw.
        assertTrue(list.onAlarmChanged(d, new DispatchAlarmChanged(d, "CREATED")).toList().toBlocking().single().isEmpty());
        assertNull(RemindManager.getInstance().getStorageService().getByAlarmID(d));
        assertEquals(-1, scheduledAt(d));

        // deleted on the server: removed from the store and its OS alarm cancelled
        assertEquals(a, list.onAlarmChanged(a, new DispatchAlarmChanged(a, "DELETED")).toBlocking().single().getAlarmID());
        assertNull(RemindManager.getInstance().getStorageService().getByAlarmID(a));
        assertEquals(-1, scheduledAt(a));

        IReceiveAlarm finished = list.get(b).toBlocking().single();
        // b was posted FINISHED; once it is deleted through the list, getFinishByID yields null.
        assertTrue(list.delete(finished).toBlocking().single());
        assertNull(list.getFinishByID(b).toBlocking().single());
    }

    /**
     * Finds the scheduled alarm whose PendingIntent action equals the alarm id and returns its
     * trigger time in ms. Returns -1 when none matches, as for an alarm never set or already
     * cancelled.
     */
    private static long scheduledAt(String alarmId) {
        AlarmManager manager = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(manager).getScheduledAlarms()) {
            if (alarmId.equals(shadowOf(alarm.operation).getSavedIntent().getAction())) {
                return alarm.triggerAtTime;
            }
        }
        return -1;
    }
}
