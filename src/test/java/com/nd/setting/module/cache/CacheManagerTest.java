/*
 * Checks the settings module's cache clearing end to end. CacheReporter answers the get-cache-info
 * event with image folders and a database folder. setUp writes files of fixed sizes into them,
 * registers the reporter as "test.cache" and binds it to CacheUtil.EVENT_GET_CACHE_INFO. The tests
 * then read the Clear cache row, click it, run AutoClearCacheService directly and fire
 * ClearCacheReceiver. After each action they call SettingTestSupport.idle before asserting, and
 * tearDown resets the shared support state.
 */
package com.nd.setting.module.cache;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.ListView;

import com.nd.setting.SettingTestSupport;
import com.nd.setting.base.PullToRefreshListView;
import com.nd.setting.guide.SettingComponent;
import com.nd.setting.module.setting.view.SettingActivity;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.sdp.nd.social.settingui.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.Collections;
import java.util.List;

import localserver.LocalServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CacheManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private File images;
    private File database;
    private CacheReporter reporter;

    /** a component that reports an image cache folder (with a nested one) and a database folder */
    public static class CacheReporter extends ComponentBase {
        /**
         * Reported as an image cache; its nested thumbs folder is reported as a second path.
         */
        File images;
        File database;
        /**
         * Optional third image path. While it is null the report has only the two image paths.
         */
        File extra;

        @Override
        protected MapScriptable receiveEvent(Context context, String handler, MapScriptable param) {
            try {
                // The thumbs path ends with a space and lies inside images. The expected totals
                // still count b.png only once: 1000 + 1048 = 2048 bytes.
                JSONArray paths = new JSONArray().put(images.getPath()).put(new File(images, "thumbs").getPath() + " ");
                if (extra != null) {
                    paths.put(extra.getPath());
                }
                JSONArray info = new JSONArray()
                        .put(new JSONObject().put("type", CacheUtil.CACHE_TYPE_IMG).put("paths", paths))
                        .put(new JSONObject().put("type", CacheUtil.CACHE_TYPE_DB).put("paths", new JSONArray().put(database.getPath())));
                MapScriptable<String, Object> result = new MapScriptable<>();
                result.put(CacheUtil.CACHE_INFO, info);
                return result;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    @BeforeClass
    public static void startServers() {
        // Starts the local server once, before any test in the class opens a settings page.
        LocalServer.start();
    }

    @Before
    public void setUp() throws Exception {
        SettingTestSupport.runInline();
        images = new File(app.getCacheDir(), "images");
        database = new File(app.getFilesDir(), "db");
        // Sizes are chosen to give round decimal totals. The two images make 2048 bytes, and the
        // 4096-byte database file never shows in the row.
        write(new File(images, "a.png"), 1000);
        write(new File(new File(images, "thumbs"), "b.png"), 1048);
        write(new File(database, "app.db"), 4096);
        reporter = new CacheReporter();
        reporter.images = images;
        reporter.database = database;
        SettingTestSupport.addComponent("test.cache", reporter);
        AppFactory.instance().registerEvent(app, CacheUtil.EVENT_GET_CACHE_INFO, "test.cache", "cacheHandler", true);
    }

    @After
    public void tearDown() throws Exception {
        SettingTestSupport.reset();
    }

    private static void write(File file, long size) throws Exception {
        file.getParentFile().mkdirs();
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            // setLength gives the file its size without writing any data. The parent folders must
            // exist first, hence the mkdirs above.
            out.setLength(size);
        }
    }

    /**
     * Rows come back as "title|value" strings. This returns the first one starting with the title,
     * or null if none does.
     */
    private static String row(List<String> rows, String title) {
        for (String row : rows) {
            if (row.startsWith(title)) {
                return row;
            }
        }
        return null;
    }

    @Test
    public void clearCacheRowShowsTheReportedSizeDeletesTheFoldersAndShowsTheNewSize() {
        AppFactory.instance().goPage(app, "cmp://com.nd.social.appsetting/appsetting");
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        SettingTestSupport.idle();
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.setting_listView)).getRefreshableView();
        // 2048 bytes are shown in decimal kilobytes: 2048 / 1000 = 2.048, rounded to "2.05 kB".
        assertEquals("Clear cache|2.05 kB", row(SettingTestSupport.rows(list), "Clear cache"));

        SettingTestSupport.row(list, "Clear cache").findViewById(R.id.setting_item_root).performClick();
        SettingTestSupport.idle();
        // The whole images folder goes, thumbs included, while the database file is left in place.
        assertFalse(images.exists());
        assertTrue(new File(database, "app.db").exists());
        // The row is recomputed after the clear and now reads "0 B".
        assertEquals("Clear cache|0 B", row(SettingTestSupport.rows(list), "Clear cache"));
    }

    @Test
    public void aFolderWhosePathOnlyBeginsLikeAnotherIsCountedAndCleared() throws Exception {
        // "images2" begins like "images" as a string but is not inside it. It must be counted on
        // its own: 1000 + 1048 + 952 = 3000 bytes, shown as "3.00 kB".
        reporter.extra = new File(app.getCacheDir(), "images2/big");
        write(new File(reporter.extra, "c.png"), 952);
        AppFactory.instance().goPage(app, "cmp://com.nd.social.appsetting/appsetting");
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        SettingTestSupport.idle();
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.setting_listView)).getRefreshableView();
        assertEquals("Clear cache|3.00 kB", row(SettingTestSupport.rows(list), "Clear cache"));

        SettingTestSupport.row(list, "Clear cache").findViewById(R.id.setting_item_root).performClick();
        SettingTestSupport.idle();
        assertFalse(reporter.extra.exists());
    }

    @Test
    public void backgroundServiceClearsOnlyAboveTheThresholdAndTellsTheSettings() throws Exception {
        // A one-element array lets the anonymous receiver set a flag the test can read.
        final boolean[] told = new boolean[1];
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                told[0] = true;
            }
        }, new IntentFilter("setting_event_update_cache_size_describe"));
        // The trigger value is 1. The 2048 image bytes stay below it, while the extra 2,097,152
        // bytes written later push the cache above it.
        Intent intent = new Intent(app, AutoClearCacheService.class)
                .putExtra(CacheUtil.MAX_CLEAR_CACHE_TRIGGER_VALUE, 1L)
                .putExtra(CacheUtil.AUTO_CLEAR_CACHE_KEY, CacheUtil.AUTO_CLEAR_CACHE_TAG);
        AutoClearCacheService service = Robolectric.buildIntentService(AutoClearCacheService.class, intent).create().get();
        // onHandleIntent is called directly, so the service's work runs on the test thread.
        service.onHandleIntent(intent);
        SettingTestSupport.idle();
        assertTrue(images.exists());
        // Below the threshold nothing is deleted and no size-update broadcast is sent.
        assertFalse(told[0]);

        write(new File(images, "big.bin"), 2 * 1024 * 1024);
        service.onHandleIntent(intent);
        SettingTestSupport.idle();
        assertFalse(images.exists());
        // Once the cache is above the threshold the folders are deleted and the local broadcast
        // reaches the receiver.
        assertTrue(told[0]);
    }

    @Test
    public void alarmStartsTheClearOnlyInTheBackgroundAndIsArmedAgain() {
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 1, null);
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        // Reports the app's own process as foreground, the case in which the receiver must not
        // start the service.
        shadowOf(am).setProcesses(Collections.singletonList(process));
        new ClearCacheReceiver().onReceive(app, new Intent("com.nd.social.setting.clear.cache.clock"));
        assertNull(shadowOf(app).getNextStartedService());
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // Even when no service is started, the receiver arms the alarm for the next run.
        assertNotNull(alarms.getNextScheduledAlarm());

        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        new ClearCacheReceiver().onReceive(app, new Intent("com.nd.social.setting.clear.cache.clock"));
        // With the process marked as cached, the receiver starts AutoClearCacheService. It passes
        // SettingComponent's trigger value, which defaults to 100.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(AutoClearCacheService.class.getName(), started.getComponent().getClassName());
        assertEquals(SettingComponent.getmMaxClearCacheTriggerValue(), started.getLongExtra(CacheUtil.MAX_CLEAR_CACHE_TRIGGER_VALUE, 0));
        assertEquals(100L, SettingComponent.getmMaxClearCacheTriggerValue());
    }
}
