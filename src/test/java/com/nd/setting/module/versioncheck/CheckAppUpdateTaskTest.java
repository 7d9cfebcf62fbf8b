/*
 * Tests the app-update check. publish tells the local server which version code is the latest for
 * this package. CheckAppUpdateTask passes its answer to a callback, and the settings screen's
 * "Check for updates" row triggers the same check, with the resulting state read back through
 * synchronous AppFactory events. A second test feeds intents straight to
 * NewVersionBroadcastReceiver and records each handler message as "what:arg1".
 */
package com.nd.setting.module.versioncheck;

import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.nd.setting.SettingTestSupport;
import com.nd.setting.base.PullToRefreshListView;
import com.nd.setting.module.setting.view.SettingActivity;
import com.sdp.nd.social.settingui.R;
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
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import localserver.LocalServer;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CheckAppUpdateTaskTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Starts the server once per class. publish calls LocalServer.start() again and uses its
     * return value as the port.
     */
    @BeforeClass
    public static void startServers() {
        LocalServer.start();
    }

    @Before
    public void setUp() {
        SettingTestSupport.runInline();
    }

    @After
    public void tearDown() throws Exception {
        SettingTestSupport.reset();
    }

    /**
     * The version code travels in the query string, so the POST carries an empty body with no
     * media type. A non-2xx answer fails the test.
     */
    private void publish(int versionCode) throws Exception {
        String url = "http://127.0.0.1:" + LocalServer.start() + "/update/latest?package=" + app.getPackageName() + "&version_code=" + versionCode;
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).post(RequestBody.create(null, new byte[0])).build()).execute()) {
            assertTrue(response.isSuccessful());
        }
    }

    /**
     * Fires the fetch-version event synchronously and takes the first map it returns, which holds
     * the "status" and "badge" values the test asserts on.
     */
    private MapScriptable versionStatus() {
        return AppFactory.instance().triggerEventSync(app, "com.nd.social.appsetting.EVENT_FETCH_APP_VERSION_NAME", null)[0];
    }

    @Test
    public void checkUpdateReportsTheServersAnswerAndANewVersionBecomesTheBadge() throws Exception {
        final List<Boolean> results = new ArrayList<>();
        // Results are added in callback order. With version code 1 published the task reports
        // false, and after publishing 2 it reports true, giving "[false, true]".
        publish(1);
        new CheckAppUpdateTask(app, results::add).execute();
        SettingTestSupport.idle();
        publish(2);
        new CheckAppUpdateTask(app, results::add).execute();
        SettingTestSupport.idle();
        assertEquals("[false, true]", results.toString());

        AppFactory.instance().goPage(app, "cmp://com.nd.social.appsetting/appsetting");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        SettingTestSupport.idle();
        ListView list = ((PullToRefreshListView) settings.findViewById(R.id.setting_listView)).getRefreshableView();
        View row = SettingTestSupport.row(list, "Check for updates");
        // Version 1 is published again before the click, so the row's check finds nothing newer: a
        // toast appears and no badge is set.
        publish(1);
        row.findViewById(R.id.setting_item_root).performClick();
        SettingTestSupport.idle();
        assertEquals("You have the latest version", ShadowToast.getTextOfLatestToast());
        assertNull(versionStatus().get("badge"));

        // Publishing 3 makes the next click find a newer version. The row then shows a visible
        // "new" badge, and the version event reports status "1.0".
        publish(3);
        row.findViewById(R.id.setting_item_root).performClick();
        SettingTestSupport.idle();
        assertEquals("1.0", versionStatus().get("status"));
        assertEquals("new", ((TextView) row.findViewById(R.id.setting_item_badge)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.setting_item_badge).getVisibility());
        // A tab count of 3 is sent as an event. The badge event afterwards returns both the "new"
        // badge and newTabCount 3 in one map.
        MapScriptable<String, Object> count = new MapScriptable<>();
        count.put("count", 3);
        AppFactory.instance().triggerEvent(app, "event_send_new_tab_count", count);
        SettingTestSupport.idle();
        MapScriptable badge = AppFactory.instance().triggerEventSync(app, "com.nd.social.appsetting.EVENT_APP_NEW_VERSION_BADGE", null)[0];
        assertEquals("new", badge.get("badge"));
        assertEquals(3, badge.get("newTabCount"));
    }

    @Test
    public void newVersionBroadcastBecomesHandlerMessages() {
        final List<String> messages = new ArrayList<>();
        // The handler runs on the main looper, so messages arrive only when idle() runs. Each is
        // recorded as what:arg1.
        NewVersionBroadcastReceiver receiver = new NewVersionBroadcastReceiver(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                messages.add(msg.what + ":" + msg.arg1);
            }
        });
        receiver.onReceive(app, new Intent(NewVersionBroadcastReceiver.BROADCAST_ACTION)
                .putExtra(NewVersionBroadcastReceiver.BROADCAST_NEWVERSION, true)
                .putExtra(NewVersionBroadcastReceiver.BROADCAST_NEWTABNUM, 3));
        // The second intent carries no extras at all.
        receiver.onReceive(app, new Intent(NewVersionBroadcastReceiver.BROADCAST_ACTION));
        SettingTestSupport.idle();
        // The two intents together yield exactly these two messages, in this order. The
        // extras-free intent adds no "6:0" entry, which the next line checks directly.
        assertEquals("[1:0, 6:3]", messages.toString());
        assertFalse(messages.contains("6:0"));
    }
}
