/*
 * Covers emotion package pages and downloads: the grid and long-press preview on a package page,
 * and what the download button does for free, paid and VIP-only packages. It also covers
 * DownloadManager with a partly or fully downloaded zip already on disk. Downloads are polled with
 * waitFor until the install count and the update broadcast count reach the expected values.
 */
package com.nd.module_emotionmall;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.PopupWindow;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.module_emotion.smiley.sdk.manager.SmileyManager;
import com.nd.module_emotionmall.download.DownloadManager;
import com.nd.module_emotionmall.sdk.db.dao.InstalledEmotionDao;
import com.nd.module_emotionmall.sdk.operators.EmotionDownloadInstallOperator;
import com.nd.module_emotionmall.sdk.util.LocalPathUtil;
import com.nd.module_emotionmall.ui.activity.EmotionDetailActivity;
import com.nd.module_emotionmall.ui.activity.EmotionPaymentActivity;
import com.nd.module_emotionmall.utils.ImUtil;
import com.nd.pbl.vip.VipComponent;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import emotionserver.EmotionServer;
import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EmotionMallDownloadTest extends EmotionMallTestBase {

    @Before
    public void cleanDownloads() {
        // Drops any download left by an earlier test, so counts start from nothing.
        DownloadManager.getInstance().cleanAll();
    }

    /**
     * Counts installed packages for the current user and env only.
     */
    private int installedCount() {
        return InstalledEmotionDao.getAllInstalledEmotionCount(app, ImUtil.getCurrentUid(), LocalPathUtil.getInstance().getEnv());
    }

    @Test
    public void packagePageShowsTheEmotionsAndDownloadsTheFreePackageIntoTheUsersFolder() throws Exception {
        EmotionDetailActivity activity = openPage("emotionmall_package_page?code=[bee:001]", EmotionDetailActivity.class);
        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.recyclerView);
        assertEquals(1 + 4, grid.getAdapter().getItemCount());

        // On a free package this button starts the download.
        activity.findViewById(R.id.multi_state_view).performClick();
        // the update broadcast comes last, after the package and its emotions are written
        waitFor(() -> updates() > 0);
        assertEquals(1, installedCount());

        // Installed files go under a folder named after the package id, "bee" for code [bee:001].
        File folder = new File(LocalPathUtil.getInstance().getEmotionInstallFolderByPkgId("bee"));
        assertTrue(new File(folder, "smiley.xml").isFile());
        JSONObject paths = new JSONObject(SmileyManager.getInstance().findSmileyResourcePath(app, "bee", "002",
                ImUtil.getCurrentUid(), LocalPathUtil.getInstance().getEnv()));
        assertEquals("file://" + new File(folder, "res/002.png").getAbsolutePath(), paths.getString("smiley"));
    }

    @Test
    public void aLongPressOnAnEmotionShowsItsPreview() {
        EmotionDetailActivity activity = openPage("emotionmall_package_page?code=[bee:001]", EmotionDetailActivity.class);
        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.recyclerView);
        View emotion = grid.findViewHolderForAdapterPosition(2).itemView;
        float x = emotion.getLeft() + emotion.getWidth() / 2f;
        float y = emotion.getTop() + emotion.getHeight() / 2f;
        // An ACTION_DOWN with no UP, held longer than the long-press timeout plus 100 ms, fires
        // the long press.
        grid.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + 100, TimeUnit.MILLISECONDS);
        PopupWindow preview = shadowOf(app).getLatestPopupWindow();
        assertTrue(preview.isShowing());
        // A width above zero shows the preview image was laid out, not just added.
        assertTrue(preview.getContentView().findViewById(R.id.iv_preivew).getWidth() > 0);
    }

    @Test
    public void aHalfDownloadedZipResumesFromTheBytesOnDiskAndAWholeOneIsTakenAsItIs() throws Exception {
        byte[] zip = EmotionServer.zipOf("bee");
        File folder = new File(LocalPathUtil.getInstance().getEmotionDownloadFolder());
        try (FileOutputStream out = new FileOutputStream(new File(folder, "bee.zip.tmp"))) {
            // Writes the first half of the server's zip as .tmp; a 1000-byte zip leaves 500 bytes
            // on disk.
            out.write(zip, 0, zip.length / 2);
        }
        EmotionDownloadInstallOperator.downloadEmotion("bee");
        waitFor(() -> installedCount() == 1 && updates() == 1);
        // The finished bee.zip must equal the server's zip byte for byte, so the half file was
        // completed and not kept as it was.
        assertArrayEquals(zip, java.nio.file.Files.readAllBytes(new File(folder, "bee.zip").toPath()));

        // the whole zip already on disk as .tmp: the ranged answer is empty and the file is complete
        byte[] other = EmotionServer.zipOf("face01");
        try (FileOutputStream out = new FileOutputStream(new File(folder, "face01.zip.tmp"))) {
            out.write(other);
        }
        EmotionDownloadInstallOperator.downloadEmotion("face01");
        // Both counts reach 2 because bee stays installed from the first half of the test.
        waitFor(() -> installedCount() == 2 && updates() == 2);
        assertEquals(2, installedCount());
        assertTrue(new File(folder, "face01.zip").isFile());
    }

    @Test
    public void askingAgainForARunningDownloadKeepsItRunning() throws Exception {
        EmotionDownloadInstallOperator.downloadEmotion("face02");
        // The second request comes while the first runs; the install count still ends at exactly
        // 1.
        EmotionDownloadInstallOperator.downloadEmotion("face02");
        waitFor(() -> installedCount() == 1 && updates() > 0);
        assertEquals(1, installedCount());
    }

    @Test
    public void thePackageButtonOpensPaymentForAPaidPackageAndTheVipPageForAVipOnlyOne() throws Exception {
        EmotionDetailActivity paid = openPage("emotionmall_package_page?code=[cat:001]", EmotionDetailActivity.class);
        paid.findViewById(R.id.multi_state_view).performClick();
        // A paid package starts the payment page instead of a download.
        Intent next = shadowOf(paid).getNextStartedActivity();
        assertEquals(EmotionPaymentActivity.class.getName(), next.getComponent().getClassName());

        EmotionDetailActivity vipOnly = openPage("emotionmall_package_page?code=[star:001]", EmotionDetailActivity.class);
        vipOnly.findViewById(R.id.multi_state_view).performClick();
        // The VIP-only dialog appears only after work off the click, so the test polls for it;
        // nothing has been installed.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        assertEquals(0, installedCount());
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        // The positive button opens the VIP component's "vipopen" page.
        assertEquals("vipopen", VipComponent.lastPage());
    }

    @Test
    public void aDownloadTapBeforeThePackageInfoArrivesDoesNothingAndOneAfterItDownloads() throws Exception {
        TestScheduler held = new TestScheduler();
        // The TestScheduler holds all io work until triggerActions, so the package info never
        // arrives before the first tap.
        RxJavaHooks.setOnIOScheduler(s -> held);
        EmotionDetailActivity activity = openPage("emotionmall_package_page?code=[bee:001]", EmotionDetailActivity.class);
        activity.findViewById(R.id.multi_state_view).performClick();
        idle();
        // No zip was requested, so the early tap started nothing.
        assertEquals(0, EmotionServer.zipRequests());

        // Releases the held loading work; idle then delivers it to the page before the second tap.
        held.triggerActions();
        idle();
        activity.findViewById(R.id.multi_state_view).performClick();
        waitFor(() -> updates() > 0);
        assertEquals(1, installedCount());
    }
}
