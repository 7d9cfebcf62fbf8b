/*
 * Shows a list of shortcut items loaded through ShortcutPresenter and, when one is tapped, asks
 * ShortcutUtil to put a home-screen shortcut for it in the background, reporting the outcome in a
 * toast. initData creates and attaches the presenter before starting the first refresh, and
 * pull-to-refresh reloads through the same presenter. setList and error are the callbacks that
 * take the loaded list or a failure. Each pending shortcut creation is held in a
 * CompositeSubscription, which onDestroy unsubscribes while also detaching the presenter.
 */
package com.nd.setting.module.shortcut.view;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.setting.base.BaseListActivity;
import com.nd.setting.base.BaseListAdapter;
import com.nd.setting.helper.shortcuts.ShortcutUtil;
import com.nd.setting.helper.utils.ToastUtil;
import com.nd.setting.models.bean.SettingCategoryItem;
import com.nd.setting.module.shortcut.presenter.ShortcutPresenter;
import com.sdp.nd.social.settingui.R;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * The periphery application list activity.
 *
 */
public class ShortcutListActivity extends BaseListActivity<SettingCategoryItem> {

    private static final String TAG = ShortcutListActivity.class.getSimpleName();

    private String mTitle;

    private ShortcutPresenter mPresenter;
    /**
     * Set to false by doAutoRefreshData and to true by onListViewRefresh just before each reload.
     */
    private boolean mIsIgnoreCache = true;
    private ShortcutListAdapter mAdapter;
    private CompositeSubscription subscriptions = new CompositeSubscription();

    public ShortcutListActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected int getContentViewLayout() {
        return R.layout.setting_shortcut_list_activity;
    }

    @Override
    protected String getPageTitle() {
        return mTitle;
    }

    @Override
    protected int getListViewId() {
        return R.id.shortcut_listView;
    }

    @Override
    protected BaseListAdapter<SettingCategoryItem> getAdapter() {
        return mAdapter;
    }

    @Override
    protected void initIntent() {
        // When the caller passes no title, or an empty one, the default add-to-desktop string is
        // used.
        mTitle = getIntent().getStringExtra("SETTING.INTENT_KEY_TITLE");
        if (TextUtils.isEmpty(mTitle)) {
            mTitle = getString(R.string.setting_title_add_to_desktop);
        }
    }

    @Override
    public void initView() {
        // The adapter is created before super.initView() so getAdapter() already returns it rather
        // than null while the base class sets up the list.
        mAdapter = new ShortcutListAdapter(this);
        super.initView();
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        mPresenter = new ShortcutPresenter();
        mPresenter.attach(this);
        doAutoRefreshData();
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing cancels in-flight shortcut creations, so their callbacks no longer show
        // toasts for a destroyed activity.
        super.onDestroy();
        subscriptions.unsubscribe();
        mPresenter.detach();
    }


    @Override
    protected void onListViewRefresh(boolean isRefresh) {
        mIsIgnoreCache = true;
        mPresenter.reload(mIsIgnoreCache);
    }

    @Override
    protected void onListViewItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // mList is the list last given to setList, the same one the adapter displays, so the
        // position indexes the tapped item.
        handleOnShortcutItemClick(mList.get(position));
    }

    @Override
    public void error(Throwable t) {
        ToastUtil.show(getString(R.string.setting_shortcut_loading_failed));
    }

    @Override
    public void setList(List<SettingCategoryItem> list) {
        // Both the activity's copy and the adapter are updated so click lookups and displayed rows
        // stay in step.
        mList = list;
        mAdapter.setList(list);
    }

    protected void doAutoRefreshData() {
        mIsIgnoreCache = false;
        mListView.doAutoRefresh();
    }

    public void handleOnShortcutItemClick(SettingCategoryItem settingCategoryItem) {
        // The shortcut is built from the item's name, target and icon URL and opens
        // ShortcutBridgeActivity. Results are moved to the main thread because the callbacks show
        // toasts.
        subscriptions.add(ShortcutUtil.createShortcutOnHomeScreenAsync(
                this, settingCategoryItem.getName(), settingCategoryItem.getTarget(),
                settingCategoryItem.getIconUrl(), ShortcutBridgeActivity.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ShortcutUtil.ShortcutResult>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, ("onShortcutItemClick, shortcut creation is failed with exception: " + e.getMessage()), e);
                        ToastUtil.show(getString(R.string.setting_create_shortcut_failed_on_home_screen));
                    }

                    @Override
                    public void onNext(ShortcutUtil.ShortcutResult shortcutResult) {
                        // Outcomes are checked in order: created, exists with the same intent,
                        // exists with the same title; any other result counts as a failure. Both
                        // kinds of duplicate show the same message and differ only in the log.
                        if (shortcutResult.isCreated()) {
                            ToastUtil.show(getString(R.string.setting_add_shortcut_to_home_succeed));
                        } else if (shortcutResult.isExistsWithIntent()) {
                            Log.i(TAG, "onShortcutItemClick, shortcut exists with intent");
                            ToastUtil.show(getString(R.string.setting_shortcut_exists_on_home_screen));
                        } else if (shortcutResult.isExistsWithTitle()) {
                            Log.i(TAG, "onShortcutItemClick, shortcut exists with title");
                            ToastUtil.show(getString(R.string.setting_shortcut_exists_on_home_screen));
                        } else {
                            Log.w(TAG, "onShortcutItemClick, shortcut creation is failed weird.");
                            ToastUtil.show(getString(R.string.setting_create_shortcut_failed_on_home_screen));
                        }
                    }

                }));
    }
}
