/*
 * Tests the log upload flow. Firing the upload-log event starts UploadLogActivity, which shows a
 * LogCommitDialog with latest, continue and cancel buttons. Uploads are checked in SettingServer's
 * feedback list, and each entry's dentry id is downloaded back from LocalServer to compare
 * content. setUp writes two logs whose modification times make latest.log the newer one. Each test
 * counts against the feedback total taken at its start, so entries left by other tests do not
 * matter.
 */
package com.nd.setting.module.log.view;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.nd.setting.SettingTestSupport;
import com.nd.setting.module.log.model.UploadLogService2;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import localserver.LocalServer;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import settingserver.SettingServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UploadLogActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServers() {
        LocalServer.start();
    }

    @Before
    public void setUp() throws Exception {
        SettingTestSupport.runInline();
        File dir = UploadLogService2.getLogDir(app);
        dir.mkdirs();
        // Modification times of 1000 and 2000 decide which file counts as the latest, whatever
        // order the files were written in.
        write(new File(dir, "old.log"), "old lines", 1000L);
        write(new File(dir, "latest.log"), "latest lines", 2000L);
    }

    @After
    public void tearDown() throws Exception {
        SettingTestSupport.reset();
    }

    private static void write(File file, String text, long modified) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
        // The time is set after writing, since writing the file updates it to the current time.
        file.setLastModified(modified);
    }

    /** the upload-log event, as the help-and-feedback row fires it */
    private UploadLogActivity open() {
        // An empty parameter map is enough. The event starts the activity on the application, and
        // the intent is taken from the shadow.
        AppFactory.instance().triggerEvent(app, "com.nd.social.appsetting.EVENT_UPLOAD_LOG", new MapScriptable());
        Intent intent = shadowOf(app).getNextStartedActivity();
        UploadLogActivity activity = Robolectric.buildActivity(UploadLogActivity.class, intent).setup().get();
        SettingTestSupport.idle();
        return activity;
    }

    private static String download(String dentryId) throws Exception {
        // The return value of start() is used as the port, so calling it again here only looks the
        // port up.
        String url = "http://127.0.0.1:" + LocalServer.start() + "/cs/v0.1/download?dentryId=" + dentryId;
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return response.body().string();
        }
    }

    @Test
    public void latestLogIsUploadedAndFiledOnTheLogServer() throws Exception {
        int before = SettingServer.feedbacks().size();
        UploadLogActivity activity = open();
        LogCommitDialog dialog = (LogCommitDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The latest button uploads only latest.log.
        dialog.mLatestBtn.performClick();
        SettingTestSupport.idle();

        assertEquals("Logs uploaded", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        List<ObjectNode> feedbacks = SettingServer.feedbacks();
        assertEquals(before + 1, feedbacks.size());
        // The new feedback entry's dentry_id leads to the uploaded bytes, which must be
        // latest.log's text.
        assertEquals("latest lines", download(feedbacks.get(before).path("dentry_id").asText()));
    }

    @Test
    public void continueUploadsTheLogsNotUploadedYet() throws Exception {
        int before = SettingServer.feedbacks().size();
        open();
        ((LogCommitDialog) ShadowDialog.getLatestDialog()).mLatestBtn.performClick();
        SettingTestSupport.idle();
        open();
        ((LogCommitDialog) ShadowDialog.getLatestDialog()).mContinueBtn.performClick();
        SettingTestSupport.idle();
        List<ObjectNode> feedbacks = SettingServer.feedbacks();
        assertEquals(before + 2, feedbacks.size());
        assertEquals("old lines", download(feedbacks.get(before + 1).path("dentry_id").asText()));
    }

    @Test
    public void offlineOrCancelledNothingIsUploaded() {
        int before = SettingServer.feedbacks().size();
        UploadLogActivity activity = open();
        ((LogCommitDialog) ShadowDialog.getLatestDialog()).mCancelBtn.performClick();
        assertTrue(activity.isFinishing());

        // With no active network, opening the page toasts the network message and finishes. The
        // final count confirms neither path filed a feedback entry.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        UploadLogActivity offline = open();
        assertEquals("The network is not available", ShadowToast.getTextOfLatestToast());
        assertTrue(offline.isFinishing());
        assertEquals(before, SettingServer.feedbacks().size());
    }
}
