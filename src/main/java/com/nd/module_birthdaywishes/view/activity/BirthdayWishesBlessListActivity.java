/*
 * Shows the blessings the current user received in one year: a header with the year and count, and
 * a list that pages in 20 entries at a time. The starting year comes from the intent extra or the
 * current calendar year. loadBlessLogs fetches a page on the io scheduler and applies it on the
 * main thread, either refreshing the list or fetching the next page on scroll. The loading flag
 * lets only one request run at a time, and a year picked during a request waits in pendingYear
 * until that request ends. On a null result, an exception or an empty refresh, year falls back to
 * defaultYear.
 */
package com.nd.module_birthdaywishes.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.module_birthdaywishes.R;
import com.nd.module_birthdaywishes.common.util.ErrorMessages;
import com.nd.module_birthdaywishes.avatar.image.AvatarImageLoader;
import com.nd.module_birthdaywishes.controller.common.BirthdayWishesFactory;
import com.nd.module_birthdaywishes.model.BirthdayWishesBlessLogs;
import com.nd.module_birthdaywishes.view.adapter.BirthdayWishesBlessLogAdapter;
import com.nd.module_birthdaywishes.view.dialog.YearPickerDialog;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.AccountException;
import com.nd.smartcan.core.restful.ResourceException;

import java.util.Calendar;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 已收到的祝福列表
 */
public class BirthdayWishesBlessListActivity extends BaseBirthdayWishesActivity {
    private ListView listView;
    private Toolbar toolbar;
    private BirthdayWishesBlessLogAdapter adapter;
    private ImageView avatarView;
    private TextView blessCountView;
    private TextView yearReceiveView, yearView;

    private SwipeRefreshLayout refreshLayout;

    /**
     * Guards loadBlessLogs so only one request runs at a time; it is cleared only in the
     * main-thread success or error callbacks, and only while the activity is not finishing.
     */
    private boolean loading = false;
    private int year = 0; //当前显示的年份
    /**
     * Assigned the starting year, from the intent or the current year. Failure paths copy it back into year.
     */
    private int defaultYear = 0;  //初始年份，加载失败时恢复为此值
    /**
     * Year chosen in the picker while a load was running; 0 means none is waiting, and
     * loadPendingYear consumes it after the running load ends.
     */
    private int pendingYear = 0;

    private YearPickerDialog.YearSelectedListener yearPickerListener = new YearPickerDialog.YearSelectedListener() {
        {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public void onYearSelected(Object value) {
            // The picker value is untyped; a non-Integer leaves year unchanged, so the same year
            // is loaded again.
            if (value instanceof Integer) {
                year = ((Integer) value).intValue();
            }
            // loadBlessLogs would return at once during a request, so the choice is parked in
            // pendingYear instead of being dropped.
            if (loading) {
                pendingYear = year;
                return;
            }
            loadBlessLogs(true);
        }
    };

    /**
     * Runs after each finished load, once loading is cleared; a positive pendingYear is moved into
     * year, reset to 0 and loaded as a refresh, so only the last year picked during a load is
     * fetched.
     */
    private void loadPendingYear() {
        if (pendingYear > 0) {
            year = pendingYear;
            pendingYear = 0;
            loadBlessLogs(true);
        }
    }

    public BirthdayWishesBlessListActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Activity启动时，有的时候指定了想要加载哪一年的数据，先看一下是否传递进来年份，如果没有用当前的年份。
     */
    private void initYearFromIntent() {
        // Bundle.getInt returns 0 when the BIRTHDAY_YEAR extra is absent, so a missing or
        // non-positive value falls through to the current calendar year.
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            year = intent.getExtras().getInt("BIRTHDAY_YEAR");
        }
        if (year <= 0) {
            Calendar calendar = Calendar.getInstance();
            year = calendar.get(Calendar.YEAR);
        }
        defaultYear = year;
    }

    /**
     * Redraws the three header texts from year and total. The count is enlarged to 30dp by finding
     * the first occurrence of its digits in the formatted tip; for total 12, the span covers the
     * two characters of "12".
     */
    private void updateTexts(int total) {
        yearReceiveView.setText(String.format(getString(R.string.birthdaywishes_year_receive), year));

        //祝福数以较大字体显示
        String messageTip = String.format(getString(R.string.birthdaywishes_bless_count_tip), String.valueOf(total));
        SpannableStringBuilder builder = new SpannableStringBuilder(messageTip);
        int start = messageTip.indexOf(String.valueOf(total));
        int end = start + String.valueOf(total).length();
        builder.setSpan(new AbsoluteSizeSpan(30, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        blessCountView.setText(builder);

        yearView.setText(String.format(getString(R.string.birthdaywishes_bless_year), year));
    }

    private void loadBlessLogs(final boolean isRefresh) {
        // Calls made while a request runs are dropped; the year picker avoids losing a choice by
        // using pendingYear.
        if (loading) return;

        loading = true;

        refreshLayout.setRefreshing(true);

        // The body below runs on the io scheduler and both callbacks run on the main thread.
        Observable.create(new Observable.OnSubscribe<BirthdayWishesBlessLogs>() {
            private BirthdayWishesBlessLogs blessLogs;

            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void call(Subscriber<? super BirthdayWishesBlessLogs> subscriber) {
                // If the account lookup throws, uid stays 0 and the request is still sent with "0"
                // as the user id.
                long uid = 0;
                try {
                    uid = UCManager.getInstance().getCurrentUser().getUserInfo().getUid();
                } catch (AccountException e) {
                    Log.e("BWBlessListActivity", "getBirthdayWishesBlessLogs: ", e);
                }

                int count = 0;
                int limit = 20;

                int offset = 0;//意思是加载的位置是从第几条数组开始获取。
                // On refresh the offset is 0; on paging it is the number of rows the adapter
                // already holds, e.g. 40 loaded rows request items 40 to 59 with limit 20.
                if (!isRefresh) {
                    count = adapter.getCount();
                }

                if (count > 0) {
                    offset = count;
                }

                try {
                    blessLogs = null;
                    // year is read here, at the moment the request runs.
                    blessLogs = BirthdayWishesFactory.INSTANCE.getTaskBirthdayOperator().getBlessLogs(String.valueOf(uid), year, offset, limit);

                    //业务逻辑导致的错误，也要回调到Observer.onError
                    if (blessLogs == null) {
                        // A null result counts as a failure: year is restored to defaultYear and
                        // the error callback reports the generic fail message.
                        year = defaultYear;
                        subscriber.onError(new Throwable(getString(R.string.birthdaywishes_get_blessing_fail)));
                    } else {
                        subscriber.onNext(blessLogs);
                    }
                } catch (ResourceException e) {
                    // A resource failure also restores defaultYear before it is reported.
                    year = defaultYear;
                    Log.e("BWBlessListActivity", "getBirthdayWishesBlessLogs: ", e);
                    subscriber.onError(e);
                } finally {
                    subscriber.onCompleted();
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BirthdayWishesBlessLogs>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void call(BirthdayWishesBlessLogs blessLogs) {
                        // Once the activity is finishing, nothing here runs, including clearing
                        // loading.
                        if (!isFinishing()) {
                            if (blessLogs != null) {
                                // An unavailable page on refresh resets year to defaultYear and
                                // says there is no data; on paging it only says there is nothing
                                // more.
                                if (blessLogs.isAvailable()) {
                                    // This plain number is replaced by the formatted, enlarged tip
                                    // when updateTexts runs below.
                                    blessCountView.setText(Integer.toString(blessLogs.getTotal()));

                                    adapter.setLogs(blessLogs.getItems(), blessLogs.getTotal(), isRefresh);

                                    // The server's bless day overrides year by parsing its first
                                    // four characters; a non-numeric prefix sets year to 0, which
                                    // the header then shows.
                                    if (!TextUtils.isEmpty(blessLogs.getBless_day())) {
                                        try {
                                            String strDate = blessLogs.getBless_day().substring(0, 4);
                                            if (!TextUtils.isEmpty(strDate)) {
                                                year = Integer.valueOf(strDate);
                                            }
                                        } catch (NumberFormatException e) {
                                            Log.e("BWBlessListActivity", "getBirthdayWishesBlessLogs: ", e);
                                            year = 0;
                                        }
                                    }
                                    updateTexts(blessLogs.getTotal());
                                } else {
                                    if (isRefresh) {
                                        year = defaultYear;
                                        Toast.makeText(BirthdayWishesBlessListActivity.this, getString(R.string.birthdaywishes_no_blessing_data), Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(BirthdayWishesBlessListActivity.this, getString(R.string.birthdaywishes_no_more_blessing_data), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }

                            // loading must be cleared before loadPendingYear, or the queued year's
                            // loadBlessLogs call would return at once.
                            loading = false;
                            stopRefreshing();
                            loadPendingYear();
                        }
                    }
                }, new Action1<Throwable>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void call(Throwable throwable) {
                        if (!isFinishing()) {
                            // The error path also clears loading and starts any queued year before
                            // the toast.
                            loading = false;
                            stopRefreshing();
                            loadPendingYear();
                            // ErrorMessages gets the throwable and the generic fail string; an
                            // empty message shows no toast.
                            String errorMsg = ErrorMessages.getErrorMessage(BirthdayWishesBlessListActivity.this, throwable, R.string.birthdaywishes_get_blessing_fail);
                            if (!TextUtils.isEmpty(errorMsg)) {
                                Toast.makeText(BirthdayWishesBlessListActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
    }

    private void initViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.birthdaywishes_received_blessing);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        listView = (ListView) findViewById(R.id.lv_bless_list);

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.srLayout);
        // The spinner's end position is set to the action bar height, so it comes to rest below
        // the toolbar.
        refreshLayout.setProgressViewOffset(true, 0, getResources().getDimensionPixelSize(R.dimen.birthdaywishes_action_bar_default_height_material));
        refreshLayout.setColorSchemeResources(R.color.birthdaywishes_bless_swipe_refresh_scheme_color);

        avatarView = (ImageView) findViewById(R.id.iv_avatar);
        blessCountView = (TextView) findViewById(R.id.tv_bless_count);
        yearReceiveView = (TextView) findViewById(R.id.tv_year_receive);
        yearView = (TextView) findViewById(R.id.tv_year);
    }

    private void setListeners() {
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onRefresh() {
                loadBlessLogs(true);
            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Fires whenever the last row is visible and the adapter is not fully loaded;
                // repeated scroll callbacks are absorbed by the loading guard.
                if ((firstVisibleItem + visibleItemCount) == totalItemCount && adapter != null && !adapter.isAllLoaded()) {
                    loadBlessLogs(false);
                }
            }
        });

        yearView.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                // The picker spans 1999 to the current year and opens on the year shown now.
                int maxYear = Calendar.getInstance().get(Calendar.YEAR);
                int minYear = 1999;
                int top = year;
                YearPickerDialog dialog = new YearPickerDialog(BirthdayWishesBlessListActivity.this, yearPickerListener, minYear, maxYear, top);
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
            }
        });
    }

    /**
     * Must run after initViews and setListeners: it uses their views and starts the first refresh,
     * which needs the adapter created here.
     */
    private void setupAdapter() {
        if (adapter == null) {
            adapter = new BirthdayWishesBlessLogAdapter(this);
        }

        listView.setAdapter(adapter);

        long demoUid = UCManager.getInstance().getCurrentUser().getUser().getUid();
        AvatarImageLoader.getInstance().initialize(this, null).displayAvatar(String.valueOf(demoUid), avatarView);

        // Drawing the header with 0 shows the year texts before the first page arrives.
        updateTexts(0);

        //加载祝福列表。
        loadBlessLogs(true);
    }

    private void stopRefreshing() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.birthdaywishes_activity_bless_list);

        // year must be set before setupAdapter draws the header and starts the first load.
        initYearFromIntent();
        initViews();
        setListeners();
        setupAdapter();
    }

    @Override
    protected void onDestroy() {
        // The adapter is released and set to null; the scroll listener checks it for null before
        // paging.
        if (adapter != null) {
            adapter.release();
        }
        adapter = null;
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen, then the event is passed on.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
