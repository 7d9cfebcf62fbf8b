/*
 * Tests two language pickers: LanguageActivity2, opened through the router, and the older
 * LanguageActivity, built directly. Each test taps a row and confirms with the Menu.FIRST item. It
 * then checks the language stored through AppFactory and which row is checked when the page opens
 * again. The choice persists between openings, so every test starts from SettingTestSupport.reset
 * in tearDown.
 */
package com.nd.setting.module.lanuage.view;

import android.app.Application;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;

import com.nd.setting.SettingTestSupport;
import com.nd.smartcan.appfactory.AppFactory;
import com.sdp.nd.social.settingui.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LanguageActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        SettingTestSupport.runInline();
    }

    @After
    public void tearDown() throws Exception {
        SettingTestSupport.reset();
    }

    private LanguageActivity2 openLanguagePage() {
        // The title is passed as a query parameter of the cmp address. idle lets the list finish
        // loading before the page is returned.
        AppFactory.instance().goPage(app, "cmp://com.nd.social.appsetting/changeLanguage?title=Language");
        LanguageActivity2 activity = Robolectric.buildActivity(LanguageActivity2.class, shadowOf(app).getNextStartedActivity()).setup().get();
        SettingTestSupport.idle();
        return activity;
    }

    @Test
    public void languagePageListsTheSupportedLanguagesAndSavesTheChosenOne() {
        LanguageActivity2 activity = openLanguagePage();
        ListView list = (ListView) activity.findViewById(R.id.lang_listView);
        // Each row reads "native name|English name". The tests use index 2 for English.
        assertEquals(Arrays.asList("Follow the system|Auto", "简体中文|Simplified Chinese", "English|English"),
                SettingTestSupport.rows(list));

        shadowOf(list).performItemClick(2);
        shadowOf(activity).clickMenuItem(Menu.FIRST);
        // The tapped English row plus the confirm item save "en" and close the page.
        assertEquals("en", AppFactory.instance().getAppLanguageType());
        assertTrue(activity.isFinishing());

        ListView again = (ListView) openLanguagePage().findViewById(R.id.lang_listView);
        View english = again.getAdapter().getView(2, null, again);
        // On a fresh page the saved language's checkbox is ticked.
        assertTrue(((android.widget.CheckBox) english.findViewById(R.id.item_cb)).isChecked());
    }

    @Test
    public void clearingTheCheckedLanguageKeepsThePageOpenAndTheLanguageAsItWas() {
        // Starting from "en", tapping the already checked English row clears it. Confirming then
        // keeps "en" and leaves the page open.
        AppFactory.instance().setAppLanguageType(app, "en");
        LanguageActivity2 activity = openLanguagePage();
        ListView list = (ListView) activity.findViewById(R.id.lang_listView);
        shadowOf(list).performItemClick(2);
        shadowOf(activity).clickMenuItem(Menu.FIRST);
        assertEquals("en", AppFactory.instance().getAppLanguageType());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void olderLanguagePageSavesTheTappedLanguageAndChecksItWhenOpenedAgain() {
        LanguageActivity activity = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.lv_language);
        // Each label ends with U+200E, the left-to-right mark.
        assertEquals(Arrays.asList("Auto (follow the system)\u200E", "简体中文\u200E", "English\u200E"), SettingTestSupport.rows(list));
        View auto = list.getAdapter().getView(0, null, list);
        // With no saved language, the Auto row carries the check mark.
        assertEquals(View.VISIBLE, auto.findViewById(R.id.img_check).getVisibility());

        // The older page reacts to a click on the row view itself, not to a list item click.
        list.getAdapter().getView(1, null, list).performClick();
        shadowOf(activity).clickMenuItem(Menu.FIRST);
        assertEquals("zh-CN", AppFactory.instance().getAppLanguageType());

        LanguageActivity reopened = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        ListView relist = (ListView) reopened.findViewById(R.id.lv_language);
        assertEquals(View.VISIBLE, relist.getAdapter().getView(1, null, relist).findViewById(R.id.img_check).getVisibility());
        // Only the saved row is checked. The other marks stay INVISIBLE, keeping their space in
        // the layout.
        assertEquals(View.INVISIBLE, relist.getAdapter().getView(0, null, relist).findViewById(R.id.img_check).getVisibility());
    }
}
