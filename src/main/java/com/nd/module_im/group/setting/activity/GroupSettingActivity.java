/*
 * Base screen for a group's settings. It reads the group id from the intent, asks
 * GroupSettingPresenterImpl to load data, and rebuilds the setting sections each time data
 * arrives. Subclasses supply the sections through buildItems. The activity releases the previous
 * items, renders the sections into contentLayout separated by dividers, and forwards activity
 * results to items that implement ActivityResultListener. Pull-to-refresh and a change to a
 * GroupRoleItem both trigger a full reload, and onDestroy releases the presenter and all items.
 */
package com.nd.module_im.group.setting.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import com.nd.module_im.R;
import com.nd.module_im.common.activity.BaseIMCompatActivity;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.module_im.group.setting.section.SettingSection;
import com.nd.module_im.group.setting.view.ActivityResultListener;
import com.nd.module_im.group.setting.view.GroupSettingView;
import com.nd.module_im.group.setting.divider.SettingDivider;
import com.nd.module_im.group.setting.divider.impl.DefaultSettingDivider;
import com.nd.module_im.group.setting.item.impl.GroupRoleItem;
import com.nd.module_im.group.setting.item.SettingItem;
import com.nd.module_im.group.setting.presenter.GroupSettingPresenter;
import com.nd.module_im.group.setting.presenter.impl.GroupSettingPresenterImpl;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import nd.sdp.android.im.sdk.group.GroupMember;
import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;

/**
 * 群聊天设置Activity
 */
public abstract class GroupSettingActivity extends BaseIMCompatActivity implements SwipeRefreshLayout.OnRefreshListener, GroupSettingView, GroupSettingPresenter.GroupSettingViewCallback {

    /**
     * Set to this in initData and returned by getContext; it is null before initData runs.
     */
    protected Context context;
    protected Toolbar toolbar;
    protected SwipeRefreshLayout refreshLayout;
    protected LinearLayout contentLayout;

    /**
     * Zero means the intent carried no id, which makes the activity close itself.
     */
    protected long groupId;
    protected GroupSettingPresenter presenter;

    protected GroupMember member;
    protected RoleInfo memberRoleInfo;
    protected SettingDivider divider;
    /**
     * Null until the first data load, then replaced with a new list on every load.
     */
    protected List<SettingSection> items;

    public GroupSettingActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /** opens the settings of a group */
    public static void start(Context context, long groupId) {
        // Always opens DefaultGroupSettingActivity; the "group_id" key must match the one read in
        // initData.
        Intent intent = new Intent(context, DefaultGroupSettingActivity.class);
        intent.putExtra("group_id", groupId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(null);

        setContentView(R.layout.im_chat_activity_group_setting);
        // Views are bound before data loading starts, so refreshLayout and contentLayout exist
        // before the presenter can call back.
        initViews();
        initData();
    }

    private void initViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.srLayout);
        contentLayout = (LinearLayout) findViewById(R.id.llContent);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        toolbar.setTitle(R.string.im_chat_group_setting);

        refreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.chat_refresh_layout_scheme_color));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setProgressViewOffset(true, 0, getResources().getDimensionPixelSize(R.dimen.chat_srlayout_offset));

        // 刚进来时，不显示主布局。以下同样道理
        contentLayout.setVisibility(View.GONE);
    }

    private void initData() {
        context = this;
        groupId = getIntent().getLongExtra("group_id", 0);
        // finish does not end this method, so the error is still logged, and presenter stays null.
        if (groupId == 0) {
            finish();
            Logger.e(GroupSettingActivity.class.getSimpleName(), "Wrong Group ID");
        } else {
            presenter = new GroupSettingPresenterImpl(this, groupId);
            presenter.loadData(true);
        }
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void showLoading() {
        refreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void exit() {
        finish();
    }

    @Override
    public void onDataLoaded(Map<String, Object> data) {
        // Missing keys yield null, and a value of another type throws ClassCastException here.
        member = (GroupMember) data.get("group_member");
        memberRoleInfo = (RoleInfo) data.get("group_member_role_info");

        // The old items get release() before their list is dropped.
        releaseItems();

        items = new ArrayList<>();

        // Subclasses fill items here; renderItems then draws whatever sections they added.
        buildItems(data);

        renderItems();
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public void onRefresh() {
        presenter.loadData(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Before the first data load there are no items to notify.
        if (items == null || items.size() == 0) {
            return;
        }

        // Every listening item receives every result whatever the requestCode, so each item must
        // check requestCode itself.
        List<SettingItem> settingItems = new ArrayList<>();
        for (SettingSection gr : items) {
            settingItems.addAll(gr.getItems());
        }

        for (SettingItem itm : settingItems) {
            if (itm instanceof ActivityResultListener) {
                ((ActivityResultListener) itm).onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onItemChanged(SettingItem currentItem) {
        // Changes to any other item type do not reload the data.
        if (currentItem instanceof GroupRoleItem) {
            presenter.loadData(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is null when initData closed the activity for a missing group id.
        if (presenter != null) {
            presenter.release();
        }

        releaseItems();
    }

    private void releaseItems() {
        if (items == null || items.size() == 0) {
            return;
        }

        List<SettingItem> settingItems = new ArrayList<>();
        for (SettingSection gr : items) {
            settingItems.addAll(gr.getItems());
        }

        for (SettingItem itm : settingItems) {
            itm.release();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home is routed through onBackPressed so that the tracking event fires as it does for the
        // back key.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Recorded on every back press, before the activity handles back.
        EventAspect.triggerEvent("IM_group_set_1", "返回");
        super.onBackPressed();

    }

    /**
     * 构建设置列表
     *
     * @param data 数据
     */
    protected abstract void buildItems(Map<String, Object> data);

    /**
     * 渲染布局
     */
    private void renderItems() {
        divider = new DefaultSettingDivider(context);
        // Clears the previous render; for 3 sections the layout ends up as section, divider,
        // section, divider, section, so 5 views.
        contentLayout.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            SettingSection gr = items.get(i);
            if (i == 0) {
                contentLayout.addView(gr.getView());
            } else {
                contentLayout.addView(divider.getView());
                contentLayout.addView(gr.getView());
            }
        }

        // Content hidden in initViews becomes visible only after the first render.
        contentLayout.setVisibility(View.VISIBLE);
    }
}
