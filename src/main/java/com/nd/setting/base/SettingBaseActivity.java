package com.nd.setting.base;

import android.support.v7.app.ActionBar;

/**
 * Base page whose title is set by the page itself (setToolBarTitle) rather than asked for.
 */
public abstract class SettingBaseActivity extends BaseActivity {

    @Override
    protected String getPageTitle() {
        return null;
    }

    @Override
    protected void initListener() {
    }

    protected void setToolBarTitle(String title) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }
}
