/*
 * Robolectric tests of the component's event surface. Events are fired through AppFactory, and
 * EventProbe captures their answers for starting a bless, querying the bless count, the VIP guide
 * and portrait clicks. The tests also check that the surprise reminder opens its page only on the
 * birthday, that the flower-count refresh becomes a local broadcast, and that the debug page opens
 * other pages. User 20001 is seeded once per class with a birthday on January 2 of the current
 * year.
 */
package com.nd.module_birthdaywishes;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.view.ViewGroup;

import com.nd.module_birthdaywishes.component.BirthdayWishesComponent;
import com.nd.module_birthdaywishes.view.activity.BaseBirthdayWishesDebugActivity;
import com.nd.module_birthdaywishes.view.activity.BirthdayWishesBlessListActivity;
import com.nd.module_birthdaywishes.view.activity.BirthdayWishesRemindActivity;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import localserver.LocalServer;

import static com.nd.module_birthdaywishes.BirthdayWishesTestSupport.call;
import static com.nd.module_birthdaywishes.BirthdayWishesTestSupport.idle;
import static com.nd.module_birthdaywishes.BirthdayWishesTestSupport.open;
import static com.nd.module_birthdaywishes.BirthdayWishesTestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The component's events and calls, and the debug page. */
@RunWith(RobolectricTestRunner.class)
public class BirthdayWishesComponentTest {
    /**
     * The current year as a string, used in the seeded birthday and the expected bless_day.
     */
    private static final String YEAR = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
    /**
     * The application context, set in every setUp and passed to each event call.
     */
    private Context app;

    @BeforeClass
    public static void startServers() throws Exception {
        LocalServer.start();
        // Seeds user 20001 with the birthday YEAR followed by 0102.
        call("POST", "/birthday_users", "{\"user_id\":\"20001\",\"real_name\":\"Event User\",\"birthday\":\"" + YEAR + "0102\"}", "10001");
    }

    @Before
    public void setUp() throws Exception {
        BirthdayWishesTestSupport.setUp();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() throws Exception {
        BirthdayWishesTestSupport.tearDown();
    }

    /**
     * Pairs up alternating keys and values, so params("birthdayUserId", "20001") holds one entry
     * and params() holds none. An odd number of arguments throws when keyValues[i + 1] runs past
     * the end.
     */
    private static MapScriptable params(Object... keyValues) {
        MapScriptable<Object, Object> map = new MapScriptable<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put(keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    @Test
    public void startBlessAnswersZeroThenAlreadyBlessedAndTheCountIsQueried() throws Exception {
        // The probe joins before the trigger so that every answer is captured, in arrival order.
        EventProbe probe = EventProbe.join("test.probe", "birthdaywishes_start_bless_result");
        // The same bless is sent twice. The first answer is 0 and the repeat answers -2.
        AppFactory.instance().triggerEvent(app, "birthdaywishes_start_bless", params("birthdayUserId", "20001"));
        idle();
        AppFactory.instance().triggerEvent(app, "birthdaywishes_start_bless", params("birthdayUserId", "20001"));
        idle();
        assertEquals(0, probe.received.get(0).get("result"));
        assertEquals(-2, probe.received.get(1).get("result"));

        // The synchronous call returns an array, and its first element is the component's answer.
        MapScriptable info = AppFactory.instance().triggerEventSync(app, "birthdaywishes_query_blesscount", params("birthdayUserId", "20001"))[0];
        assertEquals(true, info.get("success"));
        // After one bless the count is 1, is_blessed is 1 and bless_day matches the seeded
        // birthday.
        assertEquals(1, info.get("bless_count"));
        assertEquals(1, info.get("is_blessed"));
        assertEquals(YEAR + "0102", info.get("bless_day"));
    }

    @Test
    public void blessingAnUnknownUserAnswersMinusOne() throws Exception {
        EventProbe probe = EventProbe.join("test.probe", "birthdaywishes_start_bless_result");
        // A user id the server does not know answers -1.
        AppFactory.instance().triggerEvent(app, "birthdaywishes_start_bless", params("birthdayUserId", "404"));
        idle();
        assertEquals(-1, probe.received.get(0).get("result"));
    }

    @Test
    public void aBirthdayReminderForTodayOpensTheRemindPageOnly() throws Exception {
        // Today in yyyy-MM-dd form. The US locale keeps the digits and separators fixed.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        // A reminder for a fixed past date starts no page.
        AppFactory.instance().triggerEvent(app, "com.nd.social.birthdaywishes_surpriseremind",
                params("content", "{\"user_count\":3,\"birthday\":\"2000-01-01\",\"sender_uri\":\"281\"}"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        // A reminder dated today opens the remind page, which shows the user_count of 3.
        AppFactory.instance().triggerEvent(app, "com.nd.social.birthdaywishes_surpriseremind",
                params("content", "{\"user_count\":3,\"birthday\":\"" + today + "\",\"sender_uri\":\"281\"}"));
        BirthdayWishesRemindActivity remind = start(BirthdayWishesRemindActivity.class);
        assertEquals("3", ((android.widget.TextView) remind.findViewById(R.id.tv_remind_number)).getText().toString());
    }

    @Test
    public void vipGuideFlowerCountAndPortraitEventsAreAnswered() throws Exception {
        EventProbe probe = EventProbe.join("test.probe", "birthdaywishes_vip_guide_result", "birthdaywishes_click_portrait");
        // The answer is checked without draining the looper, so it arrives during the trigger call
        // itself.
        AppFactory.instance().triggerEvent(app, "birthdaywishes_vip_guide", params());
        assertEquals(0, probe.received.get(0).get("result"));
        // The uid is given as the string "10002" and arrives in the event as the long 10002.
        BirthdayWishesComponent.notifyClickPortrait(app, "10002");
        assertEquals(10002L, probe.received.get(1).get("uid"));

        final List<String> uids = new ArrayList<>();
        // Listens on the local broadcast whose action is named after BirthdayWishesUserItem and
        // records each uid extra.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                uids.add(intent.getStringExtra("uid"));
            }
        }, new IntentFilter("com.nd.module_birthdaywishes.view.widget.BirthdayWishesUserItem"));
        // The flower-count refresh reaches the receiver only after the looper is drained.
        AppFactory.instance().triggerEvent(app, "f_refresh_flower_receive_count", params("uid", "10003"));
        idle();
        assertEquals("10003", uids.get(0));
    }

    @Test
    public void theDebugPageOpensThePages() {
        BaseBirthdayWishesDebugActivity debug = open("cmp://com.nd.social.birthdaywishes/birthdaywishes_debug", BaseBirthdayWishesDebugActivity.class);
        ((ViewGroup) debug.findViewById(R.id.rootLayout)).getChildAt(1).performClick();
        start(BirthdayWishesBlessListActivity.class);
    }
}
