/*
 * Robolectric tests for the shortcut list page. Before any test runs, the class fetches the local
 * page server's starting shortcut page, appends one item whose target URI names a component, and
 * posts the edited page back. Each test opens the list through AppFactory.goPage and clicks rows.
 * It then finds the pinned shortcut in ShortcutManager by its label and builds
 * ShortcutBridgeActivity from that shortcut's intent to see where it leads.
 * SettingTestSupport.runInline and reset bracket every test.
 */
package com.nd.setting.module.shortcut.view;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.widget.ListView;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.nd.setting.SettingTestSupport;
import com.nd.setting.base.PullToRefreshListView;
import com.nd.setting.helper.shortcuts.ShortcutUtil;
import com.nd.setting.module.setting.view.SettingActivity;
import com.nd.smartcan.appfactory.AppFactory;
import com.sdp.nd.social.settingui.R;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import localserver.LocalServer;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShortcutListActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs once for the class, so the edited page is in place before any test opens the list. The
     * value LocalServer.start() returns is used as the port in the page URL.
     */
    @BeforeClass
    public static void startServers() throws Exception {
        // the page server's starting shortcut page, with one more item: a page no component serves
        String page = "http://127.0.0.1:" + LocalServer.start() + "/page/pages/default_SHORTCUT";
        ObjectNode json;
        // Try-with-resources closes the response once its body has been read into a JSON tree.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(page).build()).execute()) {
            json = (ObjectNode) new ObjectMapper().readTree(response.body().string());
        }
        ((ArrayNode) json.path("categories").path(0).path("items")).addObject().put("item_id", "b").put("item_name", "Old page")
                .put("item_icon", "shortcut-about").put("type", 2).put("target_uri", "cmp://com.nd.removed/page");
        // The page is written back whole, with the appended item last in the first category's
        // items. Without this post, the list would lack the third row the tests click.
        post(page, RequestBody.create(MediaType.parse("application/json"), json.toString()));
    }

    /**
     * Any non-2xx answer fails the assertion, and so fails the class setup rather than a single
     * test.
     */
    private static void post(String url, RequestBody body) throws Exception {
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).post(body).build()).execute()) {
            assertTrue(response.isSuccessful());
        }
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
     * goPage only records a start request on the application's shadow. getNextStartedActivity
     * takes that intent, and the activity is built from it, so the list is reached through the
     * same routing a real tap uses. idle() runs before the view is read so the rows are loaded.
     */
    private ListView openList() {
        AppFactory.instance().goPage(app, "cmp://com.nd.social.appsetting/shortcuts");
        ShortcutListActivity activity = Robolectric.buildActivity(ShortcutListActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        SettingTestSupport.idle();
        return ((PullToRefreshListView) activity.findViewById(R.id.shortcut_listView)).getRefreshableView();
    }

    /**
     * Returns the intent of the first pinned shortcut whose short label equals the name, or null
     * if none does. contentEquals is used because the label is a CharSequence, not a String.
     */
    private Intent pinned(String name) {
        for (ShortcutInfo info : app.getSystemService(ShortcutManager.class).getPinnedShortcuts()) {
            if (name.contentEquals(info.getShortLabel())) {
                return info.getIntent();
            }
        }
        return null;
    }

    @Test
    public void tappingAStartingShortcutPinsItAndItOpensItsPage() {
        ListView list = openList();
        // The two starting items come first and the appended item last, so "Old page" sits at
        // index 2.
        assertEquals(Arrays.asList("Settings", "About us", "Old page"), SettingTestSupport.rows(list));

        // The first click on row 0 pins the "Settings" shortcut, and the toast confirms it.
        shadowOf(list).performItemClick(0);
        SettingTestSupport.idle();
        assertEquals("Shortcut added to the home screen", ShadowToast.getTextOfLatestToast());
        Intent intent = pinned("Settings");
        assertEquals(ShortcutBridgeActivity.class.getName(), intent.getComponent().getClassName());

        // Clicking the same row again finds the shortcut already pinned and only shows the other
        // toast.
        shadowOf(list).performItemClick(0);
        SettingTestSupport.idle();
        assertEquals("This shortcut is already on the home screen", ShadowToast.getTextOfLatestToast());

        // The bridge finishes straight away and starts the settings page that the pinned item
        // targets.
        ShortcutBridgeActivity bridge = Robolectric.buildActivity(ShortcutBridgeActivity.class, intent).setup().get();
        assertTrue(bridge.isFinishing());
        assertEquals(SettingActivity.class.getName(), shadowOf(bridge).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aShortcutToAPageNoComponentServesOnlyToasts() {
        ListView list = openList();
        // Index 2 is the appended item, whose target URI names a component that does not serve it.
        shadowOf(list).performItemClick(2);
        SettingTestSupport.idle();
        ShortcutBridgeActivity bridge = Robolectric.buildActivity(ShortcutBridgeActivity.class, pinned("Old page")).setup().get();
        assertTrue(bridge.isFinishing());
        // Nothing is started for that target, so the toast checked next is the only outcome.
        assertEquals(null, shadowOf(bridge).getNextStartedActivity());
        assertEquals("The page of this shortcut is not available", ShadowToast.getTextOfLatestToast());
    }
}
