/*
 * Shows a single-choice language list and saves the chosen type through AppFactory when the
 * confirm menu item is tapped. init reads the supported-languages JSON directly and turns each
 * key/value pair into a LanguageItem. It then moves a "default" entry to the top with a localized
 * label and gives the list to LanguageAdapter, which tracks the selection. Page and session
 * statistics are opened in onResume and closed in onPause.
 */
package com.nd.setting.module.lanuage.view;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import com.nd.commonResource.activity.SocialBaseCompatActivity;
import com.nd.setting.module.lanuage.model.LanguageItem;
import com.nd.smartcan.appfactory.AppFactory;
import com.sdp.nd.social.settingui.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

import utils.EventAspect;

/*******************************************************************************
 * Description: 语言选择界面
 *******************************************************************************/
public class LanguageActivity extends SocialBaseCompatActivity {
    private ListView mListView;
    private LanguageAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //  背景设为空, 减少绘制
        getWindow().setBackgroundDrawable(null);
        EventAspect.statisticsEvent(this, "social_setting_language_view",null);
        setContentView(R.layout.setting_language_activity);
        init();
    }

    private void init() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // A non-empty title passed in the intent replaces the standard select-language title.
        String title = getIntent().getStringExtra("SETTING.INTENT_KEY_TITLE");
        if (!TextUtils.isEmpty(title)) {
            getSupportActionBar().setTitle(title);
        } else {
            getSupportActionBar().setTitle(R.string.setting_select_language);
        }

        mListView = (ListView)findViewById(R.id.lv_language);
        mAdapter = new LanguageAdapter(this);

        // Built synchronously during onCreate. If there is no supported-languages object, the list
        // holds only the default entry added by adjustData.
        List<LanguageItem> list = new ArrayList<>();
        // 获取支持的语言项
        JSONObject languages = AppFactory.instance().getAppSupportedLanguages();
        if (languages != null) {
            // 遍历所有的语言项
            Iterator<String> it = languages.keys();
            while (it.hasNext()) {
                String key = it.next();
                String value = languages.optString(key);
                LanguageItem item = new LanguageItem(key, value);
                list.add(item);
            }
        }
        // 改变auto的位置
        adjustData(list);
        // addDataToFooter also picks the initial selection from the current language type, so the
        // list must be complete and adjusted before it is passed in.
        mAdapter.addDataToFooter(list);
        mListView.setAdapter(mAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventAspect.beginSession(this);
        EventAspect.startPage(this, "social_setting_language_page");
    }

    @Override
    protected void onPause() {
        // These close the session and page opened in onResume, and they run before super.onPause.
        EventAspect.endSession(this);
        EventAspect.endPage(this, "social_setting_language_page");
        super.onPause();
    }

    /**
     * Removes the first item typed "default", if present, and inserts a new one at index 0 with
     * the localized auto label, so the default option appears once and first. Example: en,
     * default, zh becomes default (auto label), en, zh.
     */
    private void adjustData(List<LanguageItem> list) {
        LanguageItem temp = null;
        for (LanguageItem item : list) {
            if ("default".equals(item.getType())) {
               temp = item;
                break;
            }
        }
        if (temp != null) {
            list.remove(temp);
        }
        list.add(0, new LanguageItem("default", getString(R.string.setting_language_auto)));
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation closes the screen without saving.
        finish();
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Adds a single confirm action with id Menu.FIRST, always shown as an icon with an empty
        // title.
        MenuItem menuItem = menu.add(Menu.NONE, Menu.FIRST, 100, "");
        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        setMenuIconFromSkin(menuItem, R.drawable.general_top_icon_confirm);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        int id = item.getItemId();
        // With no selected item the screen just closes. Otherwise the selected type is written via
        // setAppLanguageType before finishing. Any other item id returns false and is left
        // unhandled here.
        if(id == Menu.FIRST) {
            LanguageItem languageItem = mAdapter.getCurrentLanguageItem();
            if(languageItem == null) {
                finish();
            } else {
                AppFactory.instance().setAppLanguageType(this, languageItem.getType());
                finish();
            }
        } else {
            result = false;
        }
        return result;
    }
}
