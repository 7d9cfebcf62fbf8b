/*
 * Shows the user's emotion packages grouped by category, with one tab and one pager page per
 * category, and a toolbar sort action that turns reordering on and off for the current page.
 * Categories come from the launching intent when it holds at least one. Otherwise the presenter
 * fetches them and calls back setCategoryList or gotCategoryListError, and both sources go through
 * initLayTab and then setData. Selecting a tab or a page clears sorting on all pages and then
 * re-checks whether the sort item should be enabled. A bus event under ACTION_REFRESH_MENU does
 * that re-check too, and its receiver is registered in initViews and unregistered in onDestroy.
 */
package com.nd.module_emotionmall.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.android.commons.bus.EventBus;
import com.nd.android.commons.bus.EventReceiver;
import com.nd.module_emotionmall.R;
import com.nd.module_emotionmall.sdk.bean.Category;
import com.nd.module_emotionmall.sdk.constants.MallActivityConstants;
import com.nd.module_emotionmall.sdk.model.ResultGetCategories;
import com.nd.module_emotionmall.ui.adapter.EmotionMallListFragmentAdapter;
import com.nd.module_emotionmall.ui.adapter.EmotionManagementAdapter;
import com.nd.module_emotionmall.ui.fragment.EmotionManagementFragment;
import com.nd.module_emotionmall.ui.presenter.EmotionManagementPresenter;
import com.nd.module_emotionmall.ui.presenter.impl.EmotionManagementPresenterImpl;
import com.nd.module_emotionmall.utils.ImUtil;
import com.nd.sdp.android.common.res.CommonBaseCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的表情
 */
public class EmotionManagementActivity extends CommonBaseCompatActivity
        implements EmotionManagementPresenter.View, MallActivityConstants {
    public final static String ACTION_REFRESH_MENU = "action_refresh_menu";
    public static final String PACKAGE_CATEGORYS = "package_categorys";
    /**
     * Pages in pager order, one for each category with a non-empty id; null until setData runs,
     * which the menu and event handlers check before indexing.
     */
    private List<Fragment> mFragments;
    private TabLayout mTabLayout;
    public ViewPager mViewPager;
    private EmotionManagementFragment mFragment;
    public EmotionMallListFragmentAdapter mMangementFragmentAdapter;
    private EmotionManagementAdapter mEMAdapter;
    public Toolbar mToolbar;
    /**
     * The toolbar's sort item, taken in onCreateOptionsMenu or looked up lazily in refreshSortMenu
     * when the menu was not ready earlier.
     */
    public MenuItem mMiSort;
    private EmotionManagementPresenterImpl mPresenter;
    private View mRlLoad;
    private View mLlTabLayout;
    private int mPposition;
    private TextView mCollectd;
    /**
     * Id of the signed-in user, read once in onCreate and passed along when a finished sort order
     * is saved.
     */
    public long mCurrentUid;

    public static void start(Context context, String packageId) {
        Intent intent = new Intent(context, EmotionManagementActivity.class);
        intent.putExtra("package_id", packageId);
        context.startActivity(intent);
    }

    /**
     * Categories passed here with a total above zero are shown at once, with no fetch.
     */
    public static void start(Context context, ResultGetCategories categories) {
        Intent intent = new Intent(context, EmotionManagementActivity.class);
        intent.putExtra(PACKAGE_CATEGORYS, categories);
        context.startActivity(intent);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, EmotionManagementActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.emotionmall_activity_emotion_management);
        mCurrentUid = ImUtil.getCurrentUid();
        initToolBar();
        initViews();
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent.hasExtra(PACKAGE_CATEGORYS)) {
            ResultGetCategories categories = intent.getParcelableExtra(PACKAGE_CATEGORYS);
            // A missing extra, or one whose total is zero or negative, falls back to the same
            // fetch as having no extra at all.
            if (categories == null || categories.getTotal() <= 0) {
                getCategory();
            } else {
                initLayTab(categories);
            }
        } else {
            getCategory();
        }
    }

    private void getCategory() {
        // The presenter is created only on this path, so onDestroy must null-check it when
        // categories came from the intent.
        mPresenter = new EmotionManagementPresenterImpl(this);
        // The result comes back asynchronously through setCategoryList, or through
        // gotCategoryListError on failure.
        mPresenter.getCategoryList(null, 0, 100);
    }

    private void initViews() {
        mTabLayout = (TabLayout) findViewById(R.id.tabs_list);
        mViewPager = (ViewPager) findViewById(R.id.vp_list);
        mRlLoad = findViewById(R.id.rl_load);
        mLlTabLayout = findViewById(R.id.ll_tablayout);
        // The tab strip stays hidden until initLayTab has categories to show.
        mLlTabLayout.setVisibility(View.GONE);
        mCollectd = (TextView) findViewById(R.id.tv_emotionmanagement_collected);
        mCollectd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EmotionCollectionActivity.start(EmotionManagementActivity.this);
            }
        });
        // Registering here means a refresh event can arrive before any page exists, which
        // refreshFistSortMenu guards against.
        registerEvents();
    }

    private void initLayTab(ResultGetCategories categories) {
        if (categories == null || categories.getTotal() <= 0) {
            // With no categories only the loader is hidden, so the screen shows neither tabs nor
            // pages.
            mRlLoad.setVisibility(View.GONE);
        } else {
            mLlTabLayout.setVisibility(View.VISIBLE);
            mRlLoad.setVisibility(View.GONE);
            List<Category> categoryList = categories.getItems();
            if ((null == categoryList) || categoryList.isEmpty()) {
                // A positive total with an empty item list leaves the strip visible but creates no
                // pages.
                return;
            } else {
                if (categoryList.size() == 1) {
                    // One category needs no tab strip; its single page fills the screen.
                    mLlTabLayout.setVisibility(View.GONE);
                } else {
                    mLlTabLayout.setVisibility(View.VISIBLE);
                }
                if (categoryList.size() > 3) {
                    // Past three tabs the strip scrolls instead of squeezing, so five categories
                    // give a scrollable strip.
                    mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                }
                for (int i = 0; i < categoryList.size(); i++) {
                    mTabLayout.addTab(mTabLayout.newTab().setText(categoryList.get(i).getName()));
                }
                setData(categoryList);
            }
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Entries that are null or have an empty category id get no page, and no tab: the pager's
     * titles come from the categories that got a page.
     */
    private void setData(final List<Category> categoryList) {
        mFragments = new ArrayList<>();
        final List<Category> pageCategories = new ArrayList<>();
        for (int i = 0; i < categoryList.size(); i++) {
            if ((categoryList.get(i) != null) && !TextUtils.isEmpty(categoryList.get(i).getCategoryId())) {
                mFragments.add(EmotionManagementFragment.newInstance
                        (categoryList.get(i).getCategoryId(), categoryList.get(i).getName()));
                pageCategories.add(categoryList.get(i));
            }
        }
        // Fragments and pageCategories are filled in the same loop, so index i in one matches
        // index i in the other.
        mMangementFragmentAdapter = new EmotionMallListFragmentAdapter(getSupportFragmentManager(), mFragments, pageCategories);
        mViewPager.setAdapter(mMangementFragmentAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabsFromPagerAdapter(mMangementFragmentAdapter);
        // Switching tabs drops any sort in progress on every page without saving it, resets the
        // item title, and then re-checks the sort item for the new page.
        mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mViewPager.setCurrentItem(tab.getPosition());
                for (int i = 0; i < mFragments.size(); i++) {
                    mFragment = (EmotionManagementFragment) mFragments.get(i);
                    if (mFragment != null && mFragment.getAdapter() != null) {
                        mEMAdapter = mFragment.getAdapter();
                        if (mEMAdapter != null) {
                            mMiSort.setTitle(R.string.emotionmall_sort);
                            mEMAdapter.setmIsSorting(false);
                        }
                    }
                }
                // Tab positions match page positions because the tabs are taken from the same
                // adapter.
                mFragment = (EmotionManagementFragment) mFragments.get(tab.getPosition());
                if (mFragment != null && mFragment.getAdapter() != null) {
                    mEMAdapter = mFragment.getAdapter();
                    refreshSortMenu();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int page) {
                // Same reset as on tab selection, so a swipe also cancels an unsaved sort on every
                // page.
                for (int i = 0; i < mFragments.size(); i++) {
                    mFragment = (EmotionManagementFragment) mFragments.get(i);
                    if (mFragment != null && mFragment.getAdapter() != null) {
                        mEMAdapter = mFragment.getAdapter();
                        if (mEMAdapter != null) {
                            mMiSort.setTitle(R.string.emotionmall_sort);
                            mEMAdapter.setmIsSorting(false);
                        }
                    }
                }
                mFragment = (EmotionManagementFragment) mFragments.get(page);
                if (mFragment != null && mFragment.getAdapter() != null) {
                    mEMAdapter = mFragment.getAdapter();
                    refreshSortMenu();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void initToolBar() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mToolbar.setTitle(R.string.emotionmall_myemotion);
    }

    public void registerEvents() {
        EventBus.registerReceiver(mEventReceiver, ACTION_REFRESH_MENU);
    }

    public void unregisterEvents() {
        EventBus.unregisterReceiver(mEventReceiver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterEvents();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }

    public void refreshFistSortMenu() {
        // An event can arrive before categories load, when there is no page to read.
        if (mViewPager == null || mFragments == null || mFragments.size() <= 0) {
            return;
        }
        mFragment = (EmotionManagementFragment) mFragments.get(mViewPager.getCurrentItem());
        if (mFragment != null && mFragment.getAdapter() != null) {
            mEMAdapter = mFragment.getAdapter();
            refreshSortMenu();
        }
    }

    public void refreshSortMenu() {
        if (mMiSort == null) {
            // The menu may be built after the first call, so the item is looked up again until
            // found.
            mMiSort = mToolbar.getMenu().findItem(R.id.action_sort);
        }

        if (mMiSort != null) {
            // Sorting needs at least two items: a page with one package gets a disabled sort item,
            // and so does a missing adapter.
            mMiSort.setEnabled(mEMAdapter != null && mEMAdapter.getItemCount() > 1);
        }
        // Redraws the toolbar so the new enabled state shows.
        mToolbar.invalidate();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_emotion_management, menu);
        mMiSort = menu.findItem(R.id.action_sort);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        boolean result = super.onPrepareOptionsMenu(menu);
        // Runs each time the menu is prepared, so the item follows the current page's item count.
        refreshSortMenu();

        return result;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
        } else if (id == R.id.action_sort) {
            if (mViewPager != null && mFragments != null && !mFragments.isEmpty()) {
                mPposition = mViewPager.getCurrentItem();
                mFragment = (EmotionManagementFragment) mFragments.get(mPposition);
                if (mFragment != null && mFragment.getAdapter() != null) {
                    mEMAdapter = mFragment.getAdapter();
                    if (mEMAdapter != null && mMiSort != null) {
                        // The title shows the action the next tap will take: "done" while sorting,
                        // "sort" once sorting ends.
                        if (mEMAdapter.isSorting()) {
                            mMiSort.setTitle(R.string.emotionmall_sort);
                        } else {
                            mMiSort.setTitle(R.string.emotionmall_done);
                        }

                        if (mEMAdapter.isSorting()) {
                            // Leaving sort mode saves the new order for the current user before
                            // sorting is switched off; entering it saves nothing.
                            mEMAdapter.updatePackageWrapPosition(true, mCurrentUid);
                        }
                        mEMAdapter.toggleSorting();
                    }
                }
            }
            // The tap counts as handled even when there is no page to sort.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * As a field initializer this exists before onCreate runs, so registerEvents never registers a
     * null receiver.
     */
    private final EventReceiver mEventReceiver = new EventReceiver() {
        @Override
        public void onEvent(String event, Object o) {
            if (ACTION_REFRESH_MENU.equals(event)) {
                refreshFistSortMenu();
            }
        }
    };

    @Override
    public void gotCategoryListError(String str) {
        // On failure the loader is hidden and the tab strip stays hidden, leaving only the
        // message.
        mRlLoad.setVisibility(View.GONE);
        Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setCategoryList(ResultGetCategories categories) {
        // Fetched categories take the same path as categories passed in the intent.
        initLayTab(categories);
    }
}
