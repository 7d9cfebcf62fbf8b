/*
 * Checks both ways out of the surprise page's video choice. setUp grants camera and audio
 * permission, reports a flash feature and registers one back-facing camera as id 0. The first test
 * follows the popup's video item into the recorder and checks that local loading asks the photo
 * picker for one video only. The second test does not record: it hands the page a finished
 * VideoInfo as the recorder's result, publishes from the video surprise page and checks what the
 * server saved. The saved type, mime and duration are checked, and both the video and the
 * thumbnail must carry a dentry id.
 */
package com.nd.module_birthdaywishes;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.TextView;

import com.fasterxml.jackson.databind.node.ObjectNode;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.view.View;

import com.nd.android.sdp.common.photopicker.PhotoPickerActivity;
import com.nd.android.sdp.common.photopicker.PickerConfig;
import com.nd.module_birthdaywishes.view.activity.BirthdayWishesSurpriseActivity;
import com.nd.module_birthdaywishes.view.activity.BirthdayWishesVideoSurpriseActivity;
import com.nd.module_birthdaywishes.view.utils.video.activity.BirthdayWishesVideoRecorderActivity;
import com.nd.module_birthdaywishes.view.utils.video.bean.VideoInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import birthdaywishes.BirthdayWishesServer;
import localserver.LocalServer;

import static com.nd.module_birthdaywishes.BirthdayWishesTestSupport.open;
import static com.nd.module_birthdaywishes.BirthdayWishesTestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The video choice of a surprise: the recorder screen with its camera, and a local video from the picker. */
@RunWith(RobolectricTestRunner.class)
public class BirthdayWishesVideoRecorderTest {

    @BeforeClass
    public static void startServers() {
        LocalServer.start();
    }

    @Before
    public void setUp() throws Exception {
        BirthdayWishesTestSupport.setUp();
        // Granted before any activity starts, so permission checks pass without a request dialog.
        BirthdayWishesTestSupport.grant(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
    }

    @After
    public void tearDown() throws Exception {
        BirthdayWishesTestSupport.tearDown();
    }

    @Test
    public void theVideoChoiceOpensTheRecorderWhichLoadsLocalVideosFromThePicker() {
        BirthdayWishesSurpriseActivity page = open("cmp://com.nd.social.birthdaywishes/birthdaywishes_make_bless?birthday_user_id=10003",
                BirthdayWishesSurpriseActivity.class);
        // This click opens a popup; its video item is reached through the application shadow's
        // latest popup window.
        page.findViewById(R.id.ll_make_surprise).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.video).performClick();
        // Fails unless the recorder is the next activity started.
        BirthdayWishesVideoRecorderActivity recorder = start(BirthdayWishesVideoRecorderActivity.class);
        // Shows the recorder stayed open after setup with the camera and permissions given.
        assertFalse(recorder.isFinishing());
        assertEquals(View.VISIBLE, recorder.findViewById(R.id.recorder_btn_start).getVisibility());

        recorder.findViewById(R.id.recorder_tv_local_load).performClick();
        // Local loading uses startActivityForResult, so the intent is read from the recorder's own
        // shadow.
        Intent picker = shadowOf(recorder).getNextStartedActivityForResult().intent;
        assertEquals(PhotoPickerActivity.class.getName(), picker.getComponent().getClassName());
        PickerConfig config = (PickerConfig) picker.getSerializableExtra(PhotoPickerActivity.EXTRA_CONFIG);
        assertTrue(config.isOnlyVideo());
        assertEquals(1, config.getMaxCount());
    }

    @Test
    public void aRecordedVideoIsUploadedWithItsThumbnailAndSaved() throws Exception {
        BirthdayWishesSurpriseActivity page = open("cmp://com.nd.social.birthdaywishes/birthdaywishes_make_bless?birthday_user_id=10003",
                BirthdayWishesSurpriseActivity.class);
        page.findViewById(R.id.ll_make_surprise).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.video).performClick();
        // The recorder intent is taken but never built; its result is given by hand below.
        Intent recorder = shadowOf(page).getNextStartedActivityForResult().intent;

        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        File video = new File(dir, "wish.mp4");
        // Gives the upload real bytes and videoSize a real length: "mp4 bytes" is 9 bytes in
        // UTF-8.
        Files.write(video.toPath(), "mp4 bytes".getBytes(StandardCharsets.UTF_8));
        File thumb = new File(dir, "wish.jpg");
        try (FileOutputStream out = new FileOutputStream(thumb)) {
            // A real 8x6 JPEG, so the thumbnail file can be decoded and uploaded.
            Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        VideoInfo info = new VideoInfo();
        info.setVideoFilePath(video.getPath());
        info.setVideoThumbImgPath(thumb.getPath());
        // The media provider reports 4000 ms for every source, yet the saved duration must be
        // 5000, so the value in VideoInfo is what gets saved.
        info.setVideoDuration(5000);
        info.setVideoSize(video.length());
        info.setWidth(480);
        info.setHeight(360);
        // Delivers RESULT_OK with the info under "video_info" to the page, matched to the recorder
        // intent as if the recorder had returned.
        shadowOf(page).receiveResult(recorder, Activity.RESULT_OK, new Intent().putExtra("video_info", info));
        BirthdayWishesVideoSurpriseActivity surprise = start(BirthdayWishesVideoSurpriseActivity.class);
        ((TextView) surprise.findViewById(R.id.content)).setText("Watch this, Third User");
        // Fires the publish menu item. idle lets the upload and save results reach the main thread
        // before the server is read.
        shadowOf(surprise).clickMenuItem(R.id.menu_publich);
        BirthdayWishesTestSupport.idle();

        ObjectNode saved = null;
        // Keeps the last match. If nothing was saved, saved stays null and the next line fails
        // with a NullPointerException.
        for (ObjectNode s : BirthdayWishesServer.surprises()) {
            if (s.path("content").path("text").asText().equals("Watch this, Third User")) {
                saved = s;
            }
        }
        assertEquals("video_tape", saved.path("type").asText());
        assertEquals("mp4", saved.path("content").path("video").path("mime").asText());
        assertEquals(5000, saved.path("content").path("video").path("dura").asInt());
        // Non-empty dentry ids for both the video and the image show that both files were uploaded
        // before the surprise was saved.
        assertTrue(saved.path("content").path("video").path("dentry_id").asText().length() > 0);
        assertTrue(saved.path("content").path("image").path("dentry_id").asText().length() > 0);
    }
}
