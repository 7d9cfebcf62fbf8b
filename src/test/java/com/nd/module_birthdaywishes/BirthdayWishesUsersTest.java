/*
 * Drives the birthday users page against the local server, which starts once per class. The test
 * opens the page by its cmp URI and lays out the list. It finds one user's card by its text,
 * blesses that user and checks both the heart on the card and the server's record. Then it clicks
 * flowers and avatar and checks the framework events caught by an EventProbe.
 */
package com.nd.module_birthdaywishes;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.nd.module_birthdaywishes.view.activity.BirthdayWishesUsersActivityV2;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import localserver.LocalServer;

import static com.nd.module_birthdaywishes.BirthdayWishesTestSupport.call;
import static com.nd.module_birthdaywishes.BirthdayWishesTestSupport.idle;
import static com.nd.module_birthdaywishes.BirthdayWishesTestSupport.open;
import static com.nd.module_birthdaywishes.BirthdayWishesTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BirthdayWishesUsersTest {

    @BeforeClass
    public static void startServers() {
        LocalServer.start();
    }

    @Before
    public void setUp() throws Exception {
        BirthdayWishesTestSupport.setUp();
    }

    @After
    public void tearDown() throws Exception {
        BirthdayWishesTestSupport.tearDown();
    }

    /**
     * Searches only the children the list has attached, so the list must be measured and laid out
     * first. Returns the first card whose joined texts contain the name.
     */
    private static View card(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(name)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no card " + name + " in " + list.getChildCount());
    }

    @Test
    public void usersPageListsTodaysBirthdayUsersAndBlessesOne() throws Exception {
        // The probe joins before the page opens, so both click events already route to it.
        EventProbe probe = EventProbe.join("test.probe", "birthdaywishes_click_sendflower", "birthdaywishes_click_portrait");
        BirthdayWishesUsersActivityV2 page = open("cmp://com.nd.social.birthdaywishes/birthdaywishes_users", BirthdayWishesUsersActivityV2.class);
        // Lets main-thread work posted during loading, including posts delayed up to 600 ms, run
        // before the list is read.
        BirthdayWishesTestSupport.idle(600);
        RecyclerView list = (RecyclerView) page.findViewById(R.id.rv_users);
        // An exact 480x2000 spec gives room for both cards to be bound. Without layout the list
        // has no children and card() fails.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        assertEquals(2, list.getAdapter().getItemCount());
        View card = card(list, "Second User");
        assertTrue(texts(card).contains("Sales"));

        assertEquals("Bless", texts(card.findViewById(R.id.btn_bless)));
        card.findViewById(R.id.btn_bless).performClick();
        idle();
        assertEquals(View.VISIBLE, card.findViewById(R.id.iv_heart).getVisibility());
        // Reading bless info from the server as user 10001 shows the click reached the server, not
        // only the card's heart.
        assertTrue(call("GET", "/birthday_users/10002/bless_info", null, "10001").contains("\"is_blessed\":1"));

        card.findViewById(R.id.btn_send_flowers).performClick();
        card.findViewById(R.id.iv_avatar).performClick();
        // Both clicks come first; entry 0 is the flowers event, carrying uid 10002 as a Long, and
        // entry 1 names the portrait event.
        assertEquals(10002L, probe.received.get(0).get("uid"));
        assertEquals("Second User", probe.received.get(0).get("nickname"));
        assertEquals("birthdaywishes_click_portrait", probe.received.get(1).get(com.nd.smartcan.appfactory.AppFactory.EVENT_NAME));
    }
}
