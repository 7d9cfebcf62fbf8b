/*
 * Opens the about page through the component router in Robolectric and checks what it shows, first
 * with the default setting-component config and then with a config read from a map.
 * ComponentConfig.INSTANCE is shared state. The second test replaces it with its own component
 * before opening the page. The @After method puts back the registered component's config so later
 * tests start from the default again.
 */
package com.nd.setting.module.about;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.nd.setting.guide.ComponentConfig;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.sdp.nd.social.settingui.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingAboutActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void restoreConfig() {
        // The second test swaps the singleton's source. Without re-reading the registered
        // "com.nd.social.appsetting" component here, its map texts and rate address would leak
        // into whatever runs next.
        ComponentConfig.INSTANCE.init(AppFactory.instance().getComponent("com.nd.social.appsetting"));
    }

    private SettingAboutActivity open() {
        // goPage resolves the cmp address and starts an activity on the application. The started
        // intent is then taken from the shadow and used to build the activity, so any extras the
        // router adds reach it. setup() runs the activity up to resumed.
        AppFactory.instance().goPage(app, "cmp://com.nd.social.appsetting/aboutUs");
        return Robolectric.buildActivity(SettingAboutActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    private static String text(SettingAboutActivity activity, int id) {
        // Throws ClassCastException if the id does not belong to a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aboutShowsTheAppAndHidesRowsWithoutAddress() {
        SettingAboutActivity activity = open();
        // With no about text configured, the title falls back to "About us".
        assertEquals("About us", activity.getSupportActionBar().getTitle());
        assertEquals(app.getString(R.string.app_name), text(activity, R.id.about_appName_tv));
        assertEquals("Current version: 1.0", text(activity, R.id.currentVersion_text));
        // Under the default config both the rate row and the terms row stay hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.goScore_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.termsOfUse_layout).getVisibility());
    }

    @Test
    public void configuredTextsShowAndTheRateRowOpensItsAddress() {
        // Only these keys are answered from the map. Any other key gets the default the caller
        // passes in.
        final Map<String, String> values = new HashMap<>();
        values.put("aboutUsText", "About Jdpxjy");
        values.put("aboutUsCopyRight", "版权所有");
        values.put("aboutUsCopyRightEn", "All rights reserved");
        // Setting a comment address is what makes the rate row clickable. Without it the row stays
        // GONE, as in the first test.
        values.put("aboutUsCommentUrl", "http://127.0.0.1/rate");
        values.put("aboutUsLogo", "setting_item_icon_default");
        ComponentBase component = new ComponentBase();
        component.attach("com.nd.social.appsetting", app, new IConfigBean() {
            @Override
            public String getProperty(String key, String defaultValue) {
                return values.containsKey(key) ? values.get(key) : defaultValue;
            }

            @Override
            public boolean getPropertyBool(String key, boolean defaultValue) {
                // Boolean properties always return the caller's default, so no flag changes
                // between the two tests.
                return defaultValue;
            }
        });
        // This has to run before open(), because the activity reads these values while it is being
        // created.
        ComponentConfig.INSTANCE.init(component);

        SettingAboutActivity activity = open();
        // The configured aboutUsText replaces the default title.
        assertEquals("About Jdpxjy", activity.getSupportActionBar().getTitle());
        assertEquals("版权所有", text(activity, R.id.copyRight_cn_text));
        assertEquals("All rights reserved", text(activity, R.id.copyRight_en_text));
        // The map holds no terms value, so that row stays hidden even here.
        assertEquals(View.GONE, activity.findViewById(R.id.termsOfUse_layout).getVisibility());
        activity.findViewById(R.id.goScore_layout).performClick();
        // The click on the rate row starts an ACTION_VIEW intent whose data is exactly the
        // configured address.
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("http://127.0.0.1/rate", web.getDataString());
    }
}
