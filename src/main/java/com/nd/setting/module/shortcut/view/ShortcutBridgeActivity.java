/*
 * Launched with a shortcut name and URL in its intent, this screen titles its toolbar with the
 * name and, once data setup runs, asks AppFactory whether the URL can be opened. It then either
 * navigates there or shows a toast saying the URL is empty or unavailable. It finishes itself in
 * every case, so it only passes through.
 */
package com.nd.setting.module.shortcut.view;

import android.text.TextUtils;
import android.util.Log;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.setting.base.SettingBaseActivity;
import com.nd.setting.helper.shortcuts.ShortcutUtil;
import com.nd.setting.helper.utils.ToastUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.sdp.nd.social.settingui.R;

/**
 * A bridge activity for jumping into a certain AppFactory application.
 */
public class ShortcutBridgeActivity extends SettingBaseActivity {

    private static final String TAG = ShortcutBridgeActivity.class.getSimpleName();

    /**
     * Both fields stay null when the launching intent lacks the extras; a null URL then takes the
     * empty-URL branch in jumpToShortcutUrl.
     */
    private String shortcutName;
    private String shortcutUrl;

    public ShortcutBridgeActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected int getContentViewLayout() {
        return R.layout.setting_shortcut_bridge_activity;
    }

    @Override
    protected void initIntent() {
        shortcutName = getIntent().getStringExtra(ShortcutUtil.INTENT_SHORTCUT_NAME);
        shortcutUrl = getIntent().getStringExtra(ShortcutUtil.INTENT_SHORTCUT_URL);
    }

    /**
     * An empty or null URL is reported before AppFactory is consulted, and finish() runs after
     * every branch so the activity never stays on screen.
     */
    public void jumpToShortcutUrl() {
        if (!TextUtils.isEmpty(shortcutUrl)) {
            if (AppFactory.instance().urlAvailable(shortcutUrl)) {
                AppFactory.instance().goPage(this, shortcutUrl);
                Log.d(TAG, ("jumpToShortcutUrl, jump to " + shortcutUrl));
            } else {
                Log.i(TAG, "jumpToShortcutUrl, shortcut url is not available.");
                ToastUtil.show(getString(R.string.setting_invalid_shortcut_url));
            }
        } else {
            Log.i(TAG, "jumpToShortcutUrl, shortcut url is empty.");
            ToastUtil.show(getString(R.string.setting_empty_shortcut_url));
        }
        finish();
    }

    @Override
    protected void initView() {
        setToolBarTitle(shortcutName);
    }

    @Override
    protected void initData() {
        jumpToShortcutUrl();
    }
}
