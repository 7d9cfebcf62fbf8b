/*
 * Robolectric tests of quick blessings. A text blessing and a voice blessing are sent from a
 * user's card, and each one is checked as the message posted on the IM event, captured with
 * EventProbe. On the settings page the tests add a text, reject a duplicate, reorder and delete,
 * then compare what QuickBlessingRepository holds. Lists are laid out by hand so their rows exist
 * to be read and clicked.
 */
package com.nd.module_birthdaywishes;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.nd.module_birthdaywishes.data.db.QuickBlessingRepository;
import com.nd.module_birthdaywishes.model.BirthdayWishesQuickBlessing;
import com.nd.module_birthdaywishes.view.activity.BirthdayWishesBlessingsSettingActivity;
import com.nd.module_birthdaywishes.view.activity.BirthdayWishesUsersActivityV2;
import com.nd.module_birthdaywishes.view.adapter.BirthdayWishesQuickBlessingAdapter;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import localserver.LocalServer;

import static com.nd.module_birthdaywishes.BirthdayWishesTestSupport.idle;
import static com.nd.module_birthdaywishes.BirthdayWishesTestSupport.open;
import static com.nd.module_birthdaywishes.BirthdayWishesTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The quick-blessing texts: kept, edited and ordered in the settings, sent from a user's card. */
@RunWith(RobolectricTestRunner.class)
public class BirthdayWishesQuickBlessingTest {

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
     * Returns the repository's texts in their stored order, which the settings test compares
     * before and after changes.
     */
    private static List<String> stored() {
        List<String> texts = new ArrayList<>();
        for (BirthdayWishesQuickBlessing b : QuickBlessingRepository.getInstance().getQuickBlessings(RuntimeEnvironment.getApplication())) {
            texts.add(b.getText());
        }
        return texts;
    }

    /**
     * A fixed 480 by 6000 size is measured and laid out so the RecyclerView creates child views.
     * The tall height lets many rows be created at once.
     */
    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 6000);
    }

    @Test
    public void aQuickBlessingFromACardGoesToTheUserWithTheirName() throws Exception {
        // The probe joins before the page opens so the posted message is captured.
        EventProbe im = EventProbe.join("com.nd.social.im", "event_ims_message_post");
        BirthdayWishesUsersActivityV2 page = open("cmp://com.nd.social.birthdaywishes/birthdaywishes_users", BirthdayWishesUsersActivityV2.class);
        BirthdayWishesTestSupport.idle(600);
        RecyclerView users = (RecyclerView) page.findViewById(R.id.rv_users);
        layout(users);
        View card = null;
        // Keeps the last card whose text includes "Third User". If none matches, card stays null
        // and the click below fails the test.
        for (int i = 0; i < users.getChildCount(); i++) {
            if (texts(users.getChildAt(i)).contains("Third User")) {
                card = users.getChildAt(i);
            }
        }
        card.findViewById(R.id.iv_quick_bless_message).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = (RecyclerView) dialog.findViewById(R.id.rv_quick_bless_list);
        layout(list);
        // The first quick blessing is shown with the user's name in it.
        assertEquals("Happy birthday, Third User!", texts(list.getChildAt(0)));
        list.getChildAt(0).findViewById(R.id.tv_quick_bless_msg).performClick();

        // The message goes to URI 10003. The message value is a JSON array string, and its first
        // element's content.text is the text that was sent.
        assertEquals("10003", im.received.get(0).get("URI"));
        String text = new JSONArray((String) im.received.get(0).get("message")).getJSONObject(0).getJSONObject("content").getString("text");
        assertEquals("Happy birthday, Third User!", text);
    }

    @Test
    public void aVoiceBlessingFromACardGoesToTheUserAsAnAudioMessage() throws Exception {
        // The permission is granted first so the voice recorder can open.
        BirthdayWishesTestSupport.grant(android.Manifest.permission.RECORD_AUDIO);
        EventProbe im = EventProbe.join("com.nd.social.im", "event_ims_message_post");
        BirthdayWishesUsersActivityV2 page = open("cmp://com.nd.social.birthdaywishes/birthdaywishes_users", BirthdayWishesUsersActivityV2.class);
        BirthdayWishesTestSupport.idle(600);
        RecyclerView users = (RecyclerView) page.findViewById(R.id.rv_users);
        layout(users);
        View card = null;
        for (int i = 0; i < users.getChildCount(); i++) {
            if (texts(users.getChildAt(i)).contains("Third User")) {
                card = users.getChildAt(i);
            }
        }
        card.findViewById(R.id.iv_quick_bless_voice).performClick();
        idle();
        android.app.AlertDialog recorder = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        // The positive button is clicked twice on the latest alert dialog before the audio message
        // is checked.
        recorder.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        recorder.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();

        String message = (String) im.received.get(0).get("message");
        // The posted message's first element has the content type AUDIO.
        assertEquals("AUDIO", new JSONArray(message).getJSONObject(0).getString("content_type"));
        assertEquals("10003", im.received.get(0).get("URI"));
    }

    @Test
    public void settingsAddWithoutDuplicatesDeleteAndKeepTheOrder() {
        // The controller is kept so the test can pause and resume the page later.
        ActivityController<BirthdayWishesBlessingsSettingActivity> controller = Robolectric.buildActivity(BirthdayWishesBlessingsSettingActivity.class).setup();
        BirthdayWishesBlessingsSettingActivity page = controller.get();
        // The repository's contents before any change, used as the baseline for every count and
        // position below.
        List<String> defaults = stored();
        EditText input = (EditText) page.findViewById(R.id.etText);
        // A new text is appended at the end. Re-adding defaults.get(0) is refused with the repeat
        // toast, so the size grows by only one.
        input.setText("Cheers, *!");
        page.findViewById(R.id.btn_add).performClick();
        input.setText(defaults.get(0));
        page.findViewById(R.id.btn_add).performClick();
        assertEquals(page.getString(R.string.birthdaywishes_blessings_add_repeat), ShadowToast.getTextOfLatestToast());
        assertEquals(defaults.size() + 1, stored().size());
        assertEquals("Cheers, *!", stored().get(defaults.size()));

        RecyclerView list = (RecyclerView) page.findViewById(R.id.lv_blessings_setting);
        ((BirthdayWishesQuickBlessingAdapter) list.getAdapter()).onItemMove(0, 1);
        controller.pause().resume();
        assertEquals(defaults.get(1), stored().get(0));
        assertEquals(defaults.get(0), stored().get(1));

        // In edit mode the first row, which is now defaults.get(1), is selected and then removed
        // with btn_add. With n defaults the count goes from n + 1 after the add back to n.
        shadowOfActivity(page).clickMenuItem(R.id.quick_blessing_edit);
        layout(list);
        list.getChildAt(0).performClick();
        idle();
        page.findViewById(R.id.btn_add).performClick();
        assertTrue(!stored().contains(defaults.get(1)));
        assertEquals(defaults.size(), stored().size());
    }

    /**
     * Returns Robolectric's shadow of the settings activity so the test can click its menu item.
     */
    private static org.robolectric.shadows.ShadowActivity shadowOfActivity(BirthdayWishesBlessingsSettingActivity page) {
        return org.robolectric.Shadows.shadowOf(page);
    }
}
