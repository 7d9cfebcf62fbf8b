package com.nd.module_birthdaywishes;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.view.View;

import com.nd.android.sdp.common.photopicker.PhotoPickerActivity;
import com.nd.android.sdp.common.photopicker.PickerConfig;
import com.nd.module_birthdaywishes.view.activity.BirthdayWishesSurpriseActivity;
import com.nd.module_birthdaywishes.view.utils.video.activity.BirthdayWishesVideoRecorderActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;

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
        page.findViewById(R.id.ll_make_surprise).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.video).performClick();
        BirthdayWishesVideoRecorderActivity recorder = start(BirthdayWishesVideoRecorderActivity.class);
        assertFalse(recorder.isFinishing());
        assertEquals(View.VISIBLE, recorder.findViewById(R.id.recorder_btn_start).getVisibility());

        recorder.findViewById(R.id.recorder_tv_local_load).performClick();
        Intent picker = shadowOf(recorder).getNextStartedActivityForResult().intent;
        assertEquals(PhotoPickerActivity.class.getName(), picker.getComponent().getClassName());
        PickerConfig config = (PickerConfig) picker.getSerializableExtra(PhotoPickerActivity.EXTRA_CONFIG);
        assertTrue(config.isOnlyVideo());
        assertEquals(1, config.getMaxCount());
    }
}
