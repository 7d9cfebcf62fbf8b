/*
 * Gives each page a fixed creation sequence run from onCreate and lets the up arrow finish the
 * page. It also keeps one loading dialog, created lazily and dismissed together with the page.
 */
package com.nd.setting.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;

import com.nd.commonResource.activity.SocialBaseCompatActivity;

/**
 * Base page: theme, content layout, intent, title (the action bar's, with up navigation), views,
 * listeners and data, in that order; plus a loading dialog.
 */
public abstract class BaseActivity extends SocialBaseCompatActivity {
    private ProgressDialog mLoadDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so that a theme set here is in place before the window is
        // built.
        initTheme();
        super.onCreate(savedInstanceState);
        setContentView(getContentViewLayout());
        initIntent();
        // Without an action bar, the title and the up arrow are skipped without an error.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getPageTitle());
        }
        // Views are set up after the intent is read and before data loads, so initData may rely on
        // both.
        initView();
        initListener();
        initData();
    }

    protected void initTheme() {
    }

    protected abstract int getContentViewLayout();

    protected abstract String getPageTitle();

    protected abstract void initIntent();

    protected abstract void initView();

    protected abstract void initListener();

    protected abstract void initData();

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    protected void showLoadDialog(String msg) {
        if (mLoadDialog == null) {
            // Created once and reused; back and outside touches cannot dismiss it.
            mLoadDialog = new ProgressDialog(this);
            mLoadDialog.setCancelable(false);
        }
        mLoadDialog.setMessage(msg);
        mLoadDialog.show();
    }

    protected void hideLoadDialog() {
        if (mLoadDialog != null && mLoadDialog.isShowing()) {
            mLoadDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing the dialog before destruction keeps a shown dialog from outliving its window.
        hideLoadDialog();
        super.onDestroy();
    }
}
