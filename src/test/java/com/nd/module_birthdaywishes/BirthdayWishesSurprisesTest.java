/*
 * Robolectric tests of making birthday surprises and playing received ones, run against the local
 * server. The making tests drive the make-surprise page's choice popup into the photo picker, the
 * tape recorder or the money choice. They then inspect what BirthdayWishesServer stored, and for
 * the photo they download the uploaded file. The playing tests post surprises to user 10001 first,
 * then open the received page for one type and check the text, the play order, or the red envelope
 * list and its details.
 */
package com.nd.module_birthdaywishes;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.nd.android.sdp.common.photopicker.PhotoPickerActivity;
import com.nd.android.sdp.common.photopicker.entity.PhotoPickerResult;
import com.nd.module_birthdaywishes.view.activity.BirthdayRedEnvelopeDetailsActivity;
import com.nd.module_birthdaywishes.view.activity.BirthdayWishesPhotoSurpriseActivity;
import com.nd.module_birthdaywishes.view.activity.BirthdayWishesPlayPhotoActivity;
import com.nd.module_birthdaywishes.view.activity.BirthdayWishesPlaySurpriseActivity;
import com.nd.module_birthdaywishes.view.activity.BirthdayWishesRecoderSurpriseActivity;
import com.nd.module_birthdaywishes.view.activity.BirthdayWishesRedenvelopeActivity;
import com.nd.module_birthdaywishes.view.activity.BirthdayWishesSurpriseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

import birthdaywishes.BirthdayWishesServer;
import localserver.LocalServer;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static com.nd.module_birthdaywishes.BirthdayWishesTestSupport.call;
import static com.nd.module_birthdaywishes.BirthdayWishesTestSupport.idle;
import static com.nd.module_birthdaywishes.BirthdayWishesTestSupport.open;
import static com.nd.module_birthdaywishes.BirthdayWishesTestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Making a surprise for a birthday user, and playing the ones received. */
@RunWith(RobolectricTestRunner.class)
public class BirthdayWishesSurprisesTest {
    /**
     * The current year as an int, used in page URLs and in surprise payloads.
     */
    private static final int YEAR = Calendar.getInstance().get(Calendar.YEAR);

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

    @Test
    public void aPhotoSurpriseIsUploadedAndSavedForTheBirthdayUser() throws Exception {
        // Opens the make-surprise page for user 10003 and the current year.
        BirthdayWishesSurpriseActivity page = open("cmp://com.nd.social.birthdaywishes/birthdaywishes_make_bless?birthday_user_id=10003&year=" + YEAR,
                BirthdayWishesSurpriseActivity.class);
        // The make-surprise control opens a popup, and its photo choice starts the photo picker
        // for a result.
        page.findViewById(R.id.ll_make_surprise).performClick();
        PopupWindow choices = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        choices.getContentView().findViewById(R.id.photo).performClick();
        Intent picker = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(PhotoPickerActivity.class.getName(), picker.getComponent().getClassName());

        // Writes an 8 by 8 PNG into the files directory to stand as the picked photo.
        File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "cake.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Delivers a picker result that holds only this path under SELECTED_PHOTOS_V2, as if the
        // picker had returned it.
        Intent picked = new Intent().putExtra("SELECTED_PHOTOS_V2", new PhotoPickerResult(Collections.singletonList(photo.getPath()), false));
        shadowOf(page).receiveResult(picker, Activity.RESULT_OK, picked);
        BirthdayWishesPhotoSurpriseActivity photos = start(BirthdayWishesPhotoSurpriseActivity.class);
        ((TextView) photos.findViewById(R.id.content)).setText("Happy birthday, Third User!");
        shadowOf(photos).clickMenuItem(R.id.menu_publich);
        idle();

        // Keeps the last saved surprise with this text. If none is found, saved stays null and the
        // next line fails.
        ObjectNode saved = null;
        for (ObjectNode s : BirthdayWishesServer.surprises()) {
            if (s.path("content").path("text").asText().equals("Happy birthday, Third User!")) {
                saved = s;
            }
        }
        assertEquals("photo", saved.path("type").asText());
        assertEquals("10003", saved.path("birth_user_id").asText());
        // The sender is stored as 10001 and the birthday user as 10003.
        assertEquals("10001", saved.path("user_id").asText());
        // Downloads the uploaded image by its dentry id from the local server, whose port comes
        // from the local.port system property. A length equal to the PNG file's length shows the
        // whole file was uploaded.
        String dentry = saved.path("content").path("images").get(0).path("dentry_id").asText();
        try (Response r = new OkHttpClient().newCall(new Request.Builder()
                .url("http://127.0.0.1:" + System.getProperty("local.port") + "/cs/v0.1/download?dentryId=" + dentry).build()).execute()) {
            assertEquals(photo.length(), r.body().bytes().length);
        }
    }

    @Test
    public void aWishesTapeIsRecordedUploadedWithTheDefaultCoverAndSaved() throws Exception {
        // The record permission is granted before the recorder page opens.
        BirthdayWishesTestSupport.grant(android.Manifest.permission.RECORD_AUDIO);
        BirthdayWishesSurpriseActivity page = open("cmp://com.nd.social.birthdaywishes/birthdaywishes_make_bless?birthday_user_id=10002&year=" + YEAR,
                BirthdayWishesSurpriseActivity.class);
        page.findViewById(R.id.ll_make_surprise).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.record).performClick();
        idle();
        BirthdayWishesRecoderSurpriseActivity tape = start(BirthdayWishesRecoderSurpriseActivity.class);
        // The focus change is raised by hand before the latest dialog is read as the tape type
        // list.
        tape.onWindowFocusChanged(true);
        com.afollestad.materialdialogs.MaterialDialog types = (com.afollestad.materialdialogs.MaterialDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.widget.ListView items = types.getListView();
        // Picks the first tape type.
        items.performItemClick(items.getAdapter().getView(0, null, items), 0, 0);
        idle();

        android.view.View button = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rb_recorder);
        // The record button is held down with ACTION_DOWN. The looper then idles with 4000 passed
        // in, and ACTION_UP follows at event time 4000, so the recorded duration checked below is
        // at least 3000.
        button.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        BirthdayWishesTestSupport.idle(4000);
        button.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 4000, android.view.MotionEvent.ACTION_UP, 10, 10, 0));
        // what the device's recorder wrote into the take's file
        for (File take : new File(RuntimeEnvironment.getApplication().getCacheDir(), "Birthdaywishes/Tape").listFiles()) {
            // Every file in the tape folder is overwritten, so the upload carries this header as
            // the whole take.
            try (FileOutputStream out = new FileOutputStream(take)) {
                out.write("#!AMR\n".getBytes("US-ASCII"));
            }
        }
        // Confirms the take, then sets the text and publishes.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_confirm).performClick();
        ((TextView) tape.findViewById(R.id.content)).setText("A song for you");
        shadowOf(tape).clickMenuItem(R.id.menu_publich);
        idle();

        ObjectNode saved = null;
        for (ObjectNode s : BirthdayWishesServer.surprises()) {
            if (s.path("content").path("text").asText().equals("A song for you")) {
                saved = s;
            }
        }
        assertEquals("wish_tape", saved.path("type").asText());
        // The tape is stored as amr with a duration of 3000 or more. A non-empty cover dentry id
        // shows a cover was uploaded even though no image was picked.
        assertEquals("amr", saved.path("content").path("tape").path("mime").asText());
        assertTrue(saved.path("content").path("tape").path("dura").asInt() >= 3000);
        assertTrue(saved.path("content").path("image").path("dentry_id").asText().length() > 0);
    }

    @Test
    public void theMoneyChoiceWithoutTheRedEnvelopeComponentPostsNoBonus() {
        // The page opens without a year, for user 10002.
        BirthdayWishesSurpriseActivity page = open("cmp://com.nd.social.birthdaywishes/birthdaywishes_make_bless?birthday_user_id=10002",
                BirthdayWishesSurpriseActivity.class);
        // The count is taken before the money choice so the test can show that no surprise was
        // added.
        int before = BirthdayWishesServer.surprises().size();
        page.findViewById(R.id.ll_make_surprise).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.money).performClick();
        idle();
        // Without the red envelope component, only the not-found toast appears and the server's
        // surprise count stays the same.
        assertEquals(page.getString(R.string.birthdaywishes_redenvelope_component_no_found), ShadowToast.getTextOfLatestToast());
        assertEquals(before, BirthdayWishesServer.surprises().size());
    }

    @Test
    public void aReceivedPhotoSurprisePlaysInTheSlideshow() throws Exception {
        // Seeds a photo surprise from 10002 to user 10001 for the current year.
        call("POST", "/surprises", "{\"type\":\"photo\",\"birth_user_id\":\"10001\",\"year\":" + YEAR
                + ",\"content\":{\"text\":\"From the second user\",\"images\":[{\"dentry_id\":\"d1\",\"width\":8,\"height\":8}]}}", "10002");
        BirthdayWishesPlaySurpriseActivity page = open("cmp://com.nd.social.birthdaywishes/birthdaywishes_received_bless?type=photo&year=" + YEAR,
                BirthdayWishesPlaySurpriseActivity.class);
        assertEquals("From the second user", ((TextView) page.findViewById(R.id.tv_play_text)).getText().toString());
        // Play starts the photo activity, and its bundlekey_surprises extra must hold exactly the
        // one received photo.
        page.findViewById(R.id.btn_play).performClick();
        ArrayList<?> played = start(BirthdayWishesPlayPhotoActivity.class).getIntent().getParcelableArrayListExtra("bundlekey_surprises");
        assertEquals(1, played.size());
    }

    @Test
    public void playingAgainAfterAVideoMovesOnToTheNextReceivedVideo() throws Exception {
        // Posts two video surprises in order, First then Second.
        for (String text : new String[]{"First video", "Second video"}) {
            call("POST", "/surprises", "{\"type\":\"video_tape\",\"birth_user_id\":\"10001\",\"year\":" + YEAR
                    + ",\"content\":{\"text\":\"" + text + "\",\"video\":{\"dentry_id\":\"v1\"},\"image\":{\"dentry_id\":\"d1\"}}}", "10002");
        }
        BirthdayWishesPlaySurpriseActivity page = open("cmp://com.nd.social.birthdaywishes/birthdaywishes_received_bless?type=video_tape&year=" + YEAR,
                BirthdayWishesPlaySurpriseActivity.class);
        TextView text = (TextView) page.findViewById(R.id.tv_play_text);
        // The later one, "Second video", shows first.
        assertEquals("Second video", text.getText().toString());
        // After two clicks on play, the page has moved on to "First video".
        page.findViewById(R.id.btn_play).performClick();
        page.findViewById(R.id.btn_play).performClick();
        assertEquals("First video", text.getText().toString());
    }

    @Test
    public void receivedRedEnvelopesAreListedAndOpenTheirDetails() throws Exception {
        // Seeds a red envelope surprise from 10003 with the amount 8.88 and the remark "Enjoy".
        call("POST", "/surprises", "{\"type\":\"bonus\",\"birth_user_id\":\"10001\",\"year\":" + YEAR
                + ",\"content\":{\"text\":\"A red envelope\",\"bonus\":{\"gath_id\":\"g1\",\"amount\":\"8.88\",\"remark\":\"Enjoy\"}}}", "10003");
        BirthdayWishesRedenvelopeActivity page = open("cmp://com.nd.social.birthdaywishes/birthdaywishes_received_bless?type=bonus&year=" + YEAR,
                BirthdayWishesRedenvelopeActivity.class);
        android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) page.findViewById(R.id.rv_birthdaywishes_redenvelope);
        // The list needs this measure and layout pass before it has rows to read or click.
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(480, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1600, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        assertTrue(BirthdayWishesTestSupport.texts(list).contains("A red envelope"));
        // Clicking the first row's container opens its details page, started below from the queued
        // intent.
        list.getChildAt(0).findViewById(R.id.fl_redenvelope_item_container).performClick();
        idle();
        BirthdayRedEnvelopeDetailsActivity details = start(BirthdayRedEnvelopeDetailsActivity.class);
        // The details page shows the remark as the wishes text and the amount as the total.
        assertEquals("Enjoy", ((TextView) details.findViewById(R.id.tv_wishes)).getText().toString());
        assertEquals("8.88", ((TextView) details.findViewById(R.id.tv_total_amount)).getText().toString());
    }
}
