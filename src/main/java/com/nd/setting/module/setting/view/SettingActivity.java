/*
 * Shows one settings page as a refreshable list backed by SettingPresenter. initIntent picks the
 * page and title, and initData attaches the presenter and marks the page for refresh. onResume
 * then starts the auto refresh, whose refresh callback asks the presenter to load, and results
 * return through setList or error. On the root page a logout footer is added; its visibility
 * follows the guest state and is updated again on LoginEvent and LogoutEvent from EventBus.
 */
package com.nd.setting.module.setting.view;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.setting.base.BaseListActivity;
import com.nd.setting.base.BaseListAdapter;
import com.nd.setting.event.entity.LoginEvent;
import com.nd.setting.event.entity.LogoutEvent;
import com.nd.setting.helper.GlobalHelper;
import com.nd.setting.helper.SettingErrorHelper;
import com.nd.setting.helper.utils.ToastUtil;
import com.nd.setting.models.bean.SettingPageIdentifier;
import com.nd.setting.module.setting.event.entity.RefreshAllEvent;
import com.nd.setting.module.setting.presenter.SettingItem;
import com.nd.setting.module.setting.presenter.SettingPresenter;
import com.nd.smartcan.appfactory.AppFactory;
import com.sdp.nd.social.settingui.R;

import de.greenrobot.event.EventBus;

import java.util.List;

public class SettingActivity extends BaseListActivity<SettingItem> {

    protected SettingPageIdentifier mPageIdentifier;
    protected SettingPresenter mPresenter;
    protected SettingAdapter mAdapter;
    protected View mLogoutView;
    protected TextView mLogoutTv;

    protected String mTitle;
    protected boolean mIsRootPage;

    private boolean mIsNeedRefresh = false;//是否需要刷新

    public SettingActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected int getContentViewLayout() {
        return R.layout.setting_setting_activity;
    }

    @Override
    protected String getPageTitle() {
        return mTitle;
    }

    @Override
    protected int getListViewId() {
        return R.id.setting_listView;
    }

    @Override
    protected BaseListAdapter<SettingItem> getAdapter() {
        return mAdapter;
    }

    @Override
    protected void initIntent() {
        final Intent intent = getIntent();
        // A missing identifier falls back to a default SettingPageIdentifier, so mPageIdentifier
        // is never null after this method.
        mPageIdentifier = (SettingPageIdentifier) intent.getSerializableExtra("SETTING.INTENT_KEY_PAGE_IDENTIFIER");
        if (mPageIdentifier == null) {
            mPageIdentifier = new SettingPageIdentifier();
        }

        mIsRootPage = mPageIdentifier.isRootPage();

        if (mIsRootPage) {
            mTitle = getString(R.string.setting_xy_setting);
        } else {
            // For non-root pages the title comes from the intent title, then the identifier's
            // name, then the generic settings string.
            mTitle = intent.getStringExtra("SETTING.INTENT_KEY_TITLE");
            if (TextUtils.isEmpty(mTitle)) {
                mTitle = mPageIdentifier.getName();
            }
            if (TextUtils.isEmpty(mTitle)) {
                mTitle = getString(R.string.setting_xy_setting);
            }
        }
    }

    @Override
    public void initView() {
        // mAdapter is created before calling super.initView because getAdapter returns this field.
        mAdapter = new SettingAdapter(SettingActivity.this);
        super.initView();
    }


    @Override
    protected void initFooterView() {
        final ListView listView = getListView();
        // The footer is inflated on every page so mLogoutTv exists for initListener, but it is
        // added to the list only on the root page.
        mLogoutView = LayoutInflater.from(SettingActivity.this).inflate(R.layout.setting_setting_logout_layout, listView, false);
        mLogoutTv = ((TextView) mLogoutView.findViewById(R.id.login_out));
        if (mIsRootPage) {//扩展添加logout功能
            listView.addFooterView(mLogoutView);
            handleLogoutView();
        }

    }

    @Override
    protected void initListener() {
        mLogoutTv.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                AppFactory.instance().goPage(SettingActivity.this, "cmp://com.nd.sdp.uc_component/logout");
                // The page closes 500 ms after the logout page is started rather than immediately.
                new Handler().postDelayed(new Runnable() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void run() {
                        finish();
                    }
                }, 500);
            }
        });
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        mPresenter = new SettingPresenter();
        mPresenter.attach(this);
        // Loading is deferred to onResume, which clears the flag so one automatic refresh runs per
        // request.
        mIsNeedRefresh = true;//需要刷新页面
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mIsNeedRefresh) {
            mIsNeedRefresh = false;
            doAutoRefreshData();
        }
        // When rows are already loaded, each resume posts RefreshAllEvent and redraws the rows
        // without reloading the page.
        if (mList != null && mList.size() > 0) {
            EventBus.getDefault().post(new RefreshAllEvent());
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Detaching cancels the presenter's current subscription.
        mPresenter.detach();
    }

    @Override
    protected void onListViewRefresh(boolean isRefresh) {
        mPresenter.getPageSettings(mPageIdentifier);
    }

    @Override
    public void error(Throwable t) {
        SettingErrorHelper.show(t, R.string.setting_page_loading_failed);
    }

    @Override
    public void setList(List<SettingItem> list) {
        // An empty or null result shows a toast but is still stored and handed to the adapter.
        if (list == null || list.size() == 0) {
            ToastUtil.show(R.string.setting_page_loading_failed);
        }
        mList = list;
        mAdapter.setList(list);
    }

    protected void doAutoRefreshData() {
        mListView.doAutoRefresh();
    }

    public void onEventMainThread(LoginEvent event) {
        // A login changes which items the presenter filters out, so the page is reloaded on the
        // next resume.
        mIsNeedRefresh = true;
        handleLogoutView();
    }

    public void onEventMainThread(LogoutEvent event) {
        handleLogoutView();
    }

    private void handleLogoutView() {
        try {
            if (GlobalHelper.INSTANCE.isGuest()) {
                mLogoutTv.setVisibility(View.GONE);
            } else {
                mLogoutTv.setVisibility(View.VISIBLE);
            }
            // Setting the same list again makes the adapter redraw its rows after the login state
            // changes.
            mAdapter.setList(mList);
        } catch (Exception e) {
        }
    }
}
