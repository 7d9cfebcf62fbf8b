/*
 * Drives SettingActivity pages in Robolectric. Pages are opened by cmp address or by an intent
 * carrying a SettingPageIdentifier, and their rows are loaded from the page server behind
 * LocalServer. The tests cover the built-in page shown offline or to a guest, sign out, a server
 * error toast, and a switch row whose state lives in a component's events. Rows are read as
 * "title|value" strings through SettingTestSupport, and each test is followed by a reset.
 */
package com.nd.setting.module.setting.view;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;
import android.widget.ToggleButton;

import com.nd.setting.SettingTestSupport;
import com.nd.setting.base.PullToRefreshListView;
import com.nd.setting.models.bean.SettingPageIdentifier;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.sdp.nd.social.settingui.R;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;

import localserver.LocalServer;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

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

    private SettingActivity open(String url) {
        AppFactory.instance().goPage(app, url);
        return start(shadowOf(app).getNextStartedActivity());
    }

    private static SettingActivity start(Intent intent) {
        // setup() runs the activity to resumed, and idle lets the page load finish before any
        // assertion reads the list.
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        SettingTestSupport.idle();
        return activity;
    }

    private static ListView list(SettingActivity activity) {
        // The list lives inside a PullToRefreshListView, so the inner ListView is unwrapped first.
        return ((PullToRefreshListView) activity.findViewById(R.id.setting_listView)).getRefreshableView();
    }

    @Test
    public void rootPageComesFromThePageServerAndItsRowsOpenTheirPages() {
        SettingActivity activity = open("cmp://com.nd.social.appsetting/appsetting");
        assertEquals("Settings", activity.getSupportActionBar().getTitle());
        List<String> rows = SettingTestSupport.rows(list(activity));
        // The update row shows the app version as its value.
        assertTrue(rows.toString(), rows.contains("Check for updates|1.0"));
        assertTrue(rows.toString(), rows.contains("More") && rows.contains("Help and feedback"));
        assertTrue(rows.contains("Sign out"));

        SettingTestSupport.row(list(activity), "General settings").findViewById(R.id.setting_item_root).performClick();
        // Tapping a row starts a child SettingActivity, which is built from the intent it started.
        SettingActivity child = start(shadowOf(activity).getNextStartedActivity());
        assertEquals("General settings", child.getSupportActionBar().getTitle());
        // The child's first row renders as an empty string, followed by the shortcuts row.
        assertEquals("[, Home screen shortcuts]", SettingTestSupport.rows(list(child)).toString());
    }

    @Test
    public void childPagesOpenedByAddressAreTitledWithTheirRows() {
        // Each pair is an address path and the title its page must get.
        String[][] pages = {{"general_settings", "General settings"}, {"account_security", "Account and security"},
                {"app_management", "App management"}, {"help_feedback", "Help and feedback"}};
        for (String[] page : pages) {
            SettingActivity activity = open("cmp://com.nd.social.appsetting/" + page[0]);
            assertEquals(page[1], activity.getSupportActionBar().getTitle());
        }
    }

    @Test
    public void signOutRowSignsOutThroughTheUcPageAndClosesTheSettings() {
        SettingActivity activity = open("cmp://com.nd.social.appsetting/appsetting");
        activity.findViewById(R.id.login_out).performClick();
        // Signing out turns the user into a guest at once. The page only finishes after 500 ms of
        // main-looper time have passed.
        assertTrue(UCManager.getInstance().isGuest());
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void offlineTheBuiltInPageShows() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the page server cannot be reached. The built-in page is shown
        // instead, and it has no help row.
        shadowOf(cm).setActiveNetworkInfo(null);
        List<String> rows = SettingTestSupport.rows(list(open("cmp://com.nd.social.appsetting/appsetting")));
        assertTrue(rows.toString(), rows.contains("Version history") && rows.contains("Account and security"));
        assertFalse(rows.contains("Help and feedback"));
    }

    @Test
    public void guestsGetTheBuiltInPageWithoutAccountRowsOrSignOut() {
        // As a guest, the built-in page drops the account row and the sign-out row.
        UCManager.getInstance().logout();
        SettingActivity activity = open("cmp://com.nd.social.appsetting/appsetting");
        List<String> rows = SettingTestSupport.rows(list(activity));
        assertTrue(rows.toString(), rows.contains("Version history") && rows.contains("General settings"));
        assertFalse(rows.contains("Account and security"));
        assertFalse(rows.contains("Sign out"));
    }

    @Test
    public void serverErrorOfAChildPageIsToastedByItsCode() {
        Intent intent = new Intent(app, SettingActivity.class)
                .putExtra("SETTING.INTENT_KEY_PAGE_IDENTIFIER", new SettingPageIdentifier("no_such_page"));
        SettingActivity activity = start(intent);
        assertEquals("no_such_page", activity.getSupportActionBar().getTitle());
        assertEquals("This settings page does not exist", ShadowToast.getTextOfLatestToast());
    }

    /** a component that keeps a switch's state: its status event answers it, its event sets it */
    public static class SwitchOwner extends ComponentBase {
        /**
         * The switch starts off as "0".
         */
        String state = "0";

        @Override
        protected MapScriptable receiveEvent(Context context, String handler, MapScriptable param) {
            // Both events reach this handler. Only the switch event carries a new status to store,
            // while the status event just reads the current state.
            if ("event_test_switch".equals(param.get(AppFactory.EVENT_NAME))) {
                state = String.valueOf(param.get("status"));
            }
            MapScriptable<String, Object> result = new MapScriptable<>();
            result.put("status", state);
            return result;
        }
    }

    @Test
    public void switchRowShowsItsStatusAndTurnsTheSwitchThroughItsEvent() throws Exception {
        // Type 4 makes the item a switch. target_uri names the event fired on a tap, and addition
        // names the status event used to read the current state.
        String page = "{\"categories\":[{\"category_name\":\"Notices\",\"items\":[{\"item_id\":\"n1\",\"item_name\":\"Sound\","
                + "\"type\":4,\"target_uri\":\"event_test_switch\",\"addition\":\"{\\\"status_evt_name\\\":\\\"event_test_switch_status\\\"}\"}]}]}";
        String url = "http://127.0.0.1:" + LocalServer.start() + "/page/pages/notify_page";
        // Posting the JSON stores it as notify_page on the local server, where the activity will
        // fetch it.
        new OkHttpClient().newCall(new Request.Builder().url(url)
                .post(RequestBody.create(MediaType.parse("application/json"), page)).build()).execute().close();
        SwitchOwner owner = new SwitchOwner();
        SettingTestSupport.addComponent("test.switch", owner);
        AppFactory.instance().registerEvent(app, "event_test_switch", "test.switch", "switchHandler", true);
        AppFactory.instance().registerEvent(app, "event_test_switch_status", "test.switch", "switchHandler", true);

        SettingActivity activity = start(new Intent(app, SettingActivity.class)
                .putExtra("SETTING.INTENT_KEY_PAGE_IDENTIFIER", new SettingPageIdentifier("notify_page")));
        View row = SettingTestSupport.row(list(activity), "Sound");
        // Idling after the row exists lets the status event's answer reach the toggle before it is
        // read.
        SettingTestSupport.idle();
        ToggleButton toggle = (ToggleButton) row.findViewById(R.id.setting_item_switch);
        // A state of "0" shows as unchecked.
        assertFalse(toggle.isChecked());
        assertTrue(row.findViewById(R.id.setting_item_root).isEnabled());

        row.findViewById(R.id.setting_item_root).performClick();
        SettingTestSupport.idle();
        // The tap fires event_test_switch with status "1". The owner stores it, and the toggle
        // turns checked.
        assertEquals("1", owner.state);
        assertTrue(toggle.isChecked());
    }
}
