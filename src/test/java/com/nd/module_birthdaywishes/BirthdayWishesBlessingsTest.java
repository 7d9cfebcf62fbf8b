package com.nd.module_birthdaywishes;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.nd.module_birthdaywishes.view.activity.BirthdayWishesBlessListActivity;
import com.nd.module_birthdaywishes.view.activity.BirthdayWishesSurprisesMainActivity;
import com.nd.social.wheelview.wheel.WheelView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import localserver.LocalServer;

import static com.nd.module_birthdaywishes.BirthdayWishesTestSupport.call;
import static com.nd.module_birthdaywishes.BirthdayWishesTestSupport.idle;
import static com.nd.module_birthdaywishes.BirthdayWishesTestSupport.open;
import static com.nd.module_birthdaywishes.BirthdayWishesTestSupport.start;
import static com.nd.module_birthdaywishes.BirthdayWishesTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The blessings I received (bless list) and my blessings page (received and sent tabs). */
@RunWith(RobolectricTestRunner.class)
public class BirthdayWishesBlessingsTest {
    /**
     * The current year from the clock. It is used both in the seeded birthday and as the expected
     * year label.
     */
    private static final String YEAR = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));

    @BeforeClass
    public static void startServers() throws Exception {
        LocalServer.start();
        // my birthday this year, blessed by the two other users; my surprise for the second one
        call("POST", "/birthday_users", "{\"user_id\":\"10001\",\"real_name\":\"Local User\",\"node_name\":\"HR\",\"birthday\":\"" + YEAR + "0101\"}", "10001");
        // 10002 blesses before 10003, which gives the latest-first order the tests expect.
        call("POST", "/birthday_users/10001/actions/bless", null, "10002");
        call("POST", "/birthday_users/10001/actions/bless", null, "10003");
        call("POST", "/surprises", "{\"type\":\"photo\",\"birth_user_id\":\"10002\",\"year\":" + YEAR
                + ",\"content\":{\"text\":\"Many happy returns\",\"images\":[{\"dentry_id\":\"d1\",\"width\":8,\"height\":8}]}}", "10001");
    }

    @Before
    public void setUp() throws Exception {
        BirthdayWishesTestSupport.setUp();
    }

    @After
    public void tearDown() throws Exception {
        BirthdayWishesTestSupport.tearDown();
    }

    @Test
    public void blessListShowsWhoBlessedMeThisYearLatestFirst() {
        BirthdayWishesBlessListActivity page = open("cmp://com.nd.social.birthdaywishes/birthdaywishes_bless_list", BirthdayWishesBlessListActivity.class);
        ListView list = (ListView) page.findViewById(R.id.lv_bless_list);
        // Two rows, the latest blessing first, and the count label starts with "2 ".
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Third User", texts(list.getAdapter().getView(0, null, list)));
        assertEquals("Second User", texts(list.getAdapter().getView(1, null, list)));
        assertTrue(((TextView) page.findViewById(R.id.tv_bless_count)).getText().toString().startsWith("2 "));
        assertEquals(YEAR, ((TextView) page.findViewById(R.id.tv_year)).getText().toString());
    }

    @Test
    public void pickingLastYearListsLastYearUnderItsYear() {
        BirthdayWishesBlessListActivity page = open("cmp://com.nd.social.birthdaywishes/birthdaywishes_bless_list", BirthdayWishesBlessListActivity.class);
        // The year label opens a picker. Scrolling its wheel back one step and confirming selects
        // the previous year, which has no blessings.
        page.findViewById(R.id.tv_year).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((WheelView) picker.findViewById(R.id.wv_year)).scroll(-1);
        picker.findViewById(R.id.tv_ok).performClick();
        idle();
        assertEquals(0, ((ListView) page.findViewById(R.id.lv_bless_list)).getAdapter().getCount());
        assertEquals(String.valueOf(Integer.parseInt(YEAR) - 1), ((TextView) page.findViewById(R.id.tv_year)).getText().toString());
    }

    @Test
    public void aYearPickedWhileTheListLoadsIsListedWhenTheLoadEnds() {
        BirthdayWishesBlessListActivity page = open("cmp://com.nd.social.birthdaywishes/birthdaywishes_bless_list", BirthdayWishesBlessListActivity.class);
        // Two picks are made before the looper is drained. The label must end two years back, so
        // the later pick wins once loading ends.
        for (int i = 0; i < 2; i++) {
            page.findViewById(R.id.tv_year).performClick();
            Dialog picker = ShadowDialog.getLatestDialog();
            ((WheelView) picker.findViewById(R.id.wv_year)).scroll(-1);
            picker.findViewById(R.id.tv_ok).performClick();
        }
        idle();
        assertEquals(String.valueOf(Integer.parseInt(YEAR) - 2), ((TextView) page.findViewById(R.id.tv_year)).getText().toString());
    }

    @Test
    public void myBlessingsPageShowsTheTotalAndMySentSurprises() {
        BirthdayWishesSurprisesMainActivity page = open("cmp://com.nd.social.birthdaywishes/birthdaywishes_bless_mine", BirthdayWishesSurprisesMainActivity.class);
        // The total is 2, and the recent names are joined with "、", latest first.
        assertEquals("2", ((TextView) page.findViewById(R.id.tvBlessNum)).getText().toString());
        assertTrue(((TextView) page.findViewById(R.id.tvRecentBless)).getText().toString().contains("Third User、Second User"));

        assertEquals("Sent surprises", ((TextView) page.findViewById(R.id.tv_tab_sent)).getText().toString());
        // Switching to the sent tab loads the surprises this user sent.
        page.findViewById(R.id.tv_tab_sent).performClick();
        idle();
        RecyclerView sent = (RecyclerView) page.findViewById(R.id.rv_birthdaywishes_sentsurprise_content);
        // Without a measure and layout pass the RecyclerView creates no child rows, so texts would
        // find nothing.
        sent.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        sent.layout(0, 0, 480, 1600);
        assertTrue(texts(sent).contains("Many happy returns"));
    }

    @Test
    public void theReceivedTabOpensTheBlessListOfItsYear() {
        // The year passed in the URL is carried into the BIRTHDAY_YEAR extra when the total area
        // is clicked.
        BirthdayWishesSurprisesMainActivity page = open("cmp://com.nd.social.birthdaywishes/birthdaywishes_bless_mine?year=" + YEAR, BirthdayWishesSurprisesMainActivity.class);
        page.findViewById(R.id.rl_total_bless).performClick();
        // peekNextStartedActivity leaves the intent queued, so start can still launch the list
        // page from it.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertEquals(Integer.parseInt(YEAR), next.getIntExtra("BIRTHDAY_YEAR", 0));
        BirthdayWishesBlessListActivity list = start(BirthdayWishesBlessListActivity.class);
        assertEquals(2, ((ListView) list.findViewById(R.id.lv_bless_list)).getAdapter().getCount());
    }
}
