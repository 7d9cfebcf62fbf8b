/*
 * Checks that the application class boots the framework from its bundled config under Robolectric.
 * The factory must hold this application as its context and load 69 components, one component's
 * announced class and lazy-init property must match the config, and the launcher must list the
 * pages of its launcher_pages array.
 */
package com.nd.app.factory.jdpxjy;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.nd.smartcan.appfactory.AppFactory;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import localserver.LocalServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @BeforeClass
    public static void startServers() {
        LocalServer.start();
    }

    @Test
    public void appStartsTheFrameworkFromTheConfigAndTheLauncherListsThePages() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof JdpxjyApplication);
        AppFactory factory = AppFactory.instance();
        assertSame(RuntimeEnvironment.getApplication(), factory.getApplicationContext());
        // 69 is the number of components in the app's config, so adding or removing one changes
        // this count.
        assertEquals(69, factory.getComponentIds().size());
        assertEquals("com.nd.setting.guide.SettingComponent", factory.getAnnouncedClass("com.nd.social.appsetting"));
        assertNotNull(factory.getComponentConfigBean("com.nd.social.backpack"));
        assertEquals("true", factory.getComponentConfigBean("com.nd.social.backpack").getProperty("lazy_init_android", null));

        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        String[] pages = launcher.getResources().getStringArray(R.array.launcher_pages);
        View content = ((ViewGroup) launcher.findViewById(android.R.id.content)).getChildAt(0);
        // An empty launcher_pages array makes the launcher show a TextView; otherwise it shows a
        // ListView with one row per page.
        if (pages.length == 0) {
            assertTrue(content instanceof TextView);
        } else {
            assertEquals(pages.length, ((ListView) content).getAdapter().getCount());
        }
    }
}
