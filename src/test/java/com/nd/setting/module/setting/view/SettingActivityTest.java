package com.nd.setting.module.setting.view;

import android.app.Application;
import android.content.Intent;
import android.widget.ListView;

import com.nd.setting.SettingTestSupport;
import com.nd.setting.base.PullToRefreshListView;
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

import java.util.List;

import localserver.LocalServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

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
        Application app = RuntimeEnvironment.getApplication();
        AppFactory.instance().goPage(app, url);
        Intent intent = shadowOf(app).getNextStartedActivity();
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        SettingTestSupport.idle();
        return activity;
    }

    private static ListView list(SettingActivity activity) {
        return ((PullToRefreshListView) activity.findViewById(R.id.setting_listView)).getRefreshableView();
    }

    @Test
    public void rootPageShowsTheServerPage() {
        SettingActivity activity = open("cmp://com.nd.social.appsetting/appsetting");
        List<String> rows = SettingTestSupport.rows(list(activity));
        System.out.println(rows);
    }
}
