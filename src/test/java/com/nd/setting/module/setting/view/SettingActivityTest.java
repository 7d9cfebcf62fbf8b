package com.nd.setting.module.setting.view;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.ListView;

import com.nd.setting.SettingTestSupport;
import com.nd.setting.base.PullToRefreshListView;
import com.nd.setting.models.bean.SettingPageIdentifier;
import com.nd.smartcan.accountclient.UCManager;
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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;

import localserver.LocalServer;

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
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        SettingTestSupport.idle();
        return activity;
    }

    private static ListView list(SettingActivity activity) {
        return ((PullToRefreshListView) activity.findViewById(R.id.setting_listView)).getRefreshableView();
    }

    @Test
    public void rootPageComesFromThePageServerAndItsRowsOpenTheirPages() {
        SettingActivity activity = open("cmp://com.nd.social.appsetting/appsetting");
        assertEquals("Settings", activity.getSupportActionBar().getTitle());
        List<String> rows = SettingTestSupport.rows(list(activity));
        assertTrue(rows.toString(), rows.contains("Check for updates|1.0"));
        assertTrue(rows.toString(), rows.contains("More") && rows.contains("Help and feedback"));
        assertTrue(rows.contains("Sign out"));

        SettingTestSupport.row(list(activity), "General settings").findViewById(R.id.setting_item_root).performClick();
        SettingActivity child = start(shadowOf(activity).getNextStartedActivity());
        assertEquals("General settings", child.getSupportActionBar().getTitle());
        assertEquals("[, Home screen shortcuts]", SettingTestSupport.rows(list(child)).toString());
    }

    @Test
    public void signOutRowSignsOutThroughTheUcPageAndClosesTheSettings() {
        SettingActivity activity = open("cmp://com.nd.social.appsetting/appsetting");
        activity.findViewById(R.id.login_out).performClick();
        assertTrue(UCManager.getInstance().isGuest());
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void offlineTheBuiltInPageShows() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        List<String> rows = SettingTestSupport.rows(list(open("cmp://com.nd.social.appsetting/appsetting")));
        assertTrue(rows.toString(), rows.contains("Version history") && rows.contains("Account and security"));
        assertFalse(rows.contains("Help and feedback"));
    }

    @Test
    public void guestsGetTheBuiltInPageWithoutAccountRowsOrSignOut() {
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
}
