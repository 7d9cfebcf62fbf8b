/*
 * Lists the bonus-type surprises the user has received, optionally limited to a year from the
 * intent, fetched 20 at a time. loadData creates the presenter and asks for the first page;
 * pull-to-refresh asks for it again, and scrolling to the last row asks for the next page. Each
 * response reaches showReceivedSurprises, which clears the list when a refresh is pending, appends
 * the page, records the server total and sets the adapter's load state. The refreshing flag and
 * that load state keep refresh and paging requests apart.
 */
package com.nd.module_birthdaywishes.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ScrollView;

import com.nd.module_birthdaywishes.R;
import com.nd.module_birthdaywishes.controller.presenter.SentSurprisesContract;
import com.nd.module_birthdaywishes.controller.presenter.surprise.SentSurprisesPresenter;
import com.nd.module_birthdaywishes.model.BirthdayWishesSurprise;
import com.nd.module_birthdaywishes.model.BirthdayWishesSurpriseType;
import com.nd.module_birthdaywishes.model.BirthdayWishesSurprises;
import com.nd.module_birthdaywishes.view.adapter.BirthdayWishesBaseLoadMoreAdapter;
import com.nd.module_birthdaywishes.view.adapter.BirthdayWishesRedenvelopeAdapter;

import java.util.ArrayList;

public class BirthdayWishesRedenvelopeActivity extends BaseBirthdayWishesActivity
        implements SwipeRefreshLayout.OnRefreshListener, SentSurprisesContract.View2,
        BirthdayWishesBaseLoadMoreAdapter.LoadMoreListener {
    private Toolbar toolbar;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private ScrollView emptyView;

    private LinearLayoutManager layoutManager;

    private BirthdayWishesRedenvelopeAdapter adapter;
    /**
     * This is the same list the adapter was given, so clearing or appending here changes what the
     * adapter holds.
     */
    private ArrayList<BirthdayWishesSurprise> surprises;
    /**
     * Stays null when the launcher passed no year.
     */
    private String surpriseYear;

    private SentSurprisesPresenter presenter;
    /**
     * Total reported by the latest page; paging stops once the list size reaches it.
     */
    private int total;
    /**
     * True from a first-page request until its response arrives, which then replaces the list
     * instead of extending it.
     */
    private boolean refreshing;

    public BirthdayWishesRedenvelopeActivity() {
    }

    public static void start(Context context, @Nullable String surpriseYear) {
        Intent intent = new Intent(context, BirthdayWishesRedenvelopeActivity.class);
        // An empty year is left out of the intent, so readIntent then keeps surpriseYear null.
        if (!TextUtils.isEmpty(surpriseYear)) {
            intent.putExtra("BundleKey_SurpriseYear", surpriseYear);
        }
        context.startActivity(intent);
    }

    private void readIntent() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            surpriseYear = bundle.getString("BundleKey_SurpriseYear", null);
        }
    }

    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.birthdaywishes_surprise_bonus);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void initViews() {
        surprises = new ArrayList<>();
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.srl_birthdaywishes_redenvelope_container);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.birthdaywishes_bless_swipe_refresh_scheme_color));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setProgressViewOffset(true, 0, getResources().getDimensionPixelSize(R.dimen.birthdaywishes_srlayout_offset));

        recyclerView = (RecyclerView) findViewById(R.id.rv_birthdaywishes_redenvelope);
        adapter = new BirthdayWishesRedenvelopeAdapter(this, surprises);
        adapter.setLoadMoreListener(this);
        recyclerView.setAdapter(adapter);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // The list and the empty view both start hidden until the first response decides which one
        // to show.
        recyclerView.setVisibility(View.GONE);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // load the next page of 20 when scrolled to the last item and more remain
                if (adapter.getLoadState() == 0 && !refreshing &&
                        layoutManager.getItemCount() - 1 == layoutManager.findLastVisibleItemPosition()
                        && dy > 0
                        && surprises != null && surprises.size() < total) {
                    // Setting the state to 1 blocks further page requests until a response or an
                    // error resets it. Example: with 40 of 55 loaded and the last row visible
                    // while scrolling down, the request passes the current count "40" and "20".
                    adapter.setLoadState(1);
                    presenter.loadReceivedSurprises(BirthdayWishesSurpriseType.BONUS.getStringValue(), surpriseYear, null, null,
                            Integer.toString(surprises.size()), Integer.toString(20));
                }
            }
        });

        emptyView = (ScrollView) findViewById(R.id.sv_empty_view);
        emptyView.setVisibility(View.GONE);
    }

    private void loadData() {
        refreshing = true;
        // Setting refreshing before the request makes its response replace the list; the null
        // before the page size asks for the first page.
        presenter = new SentSurprisesPresenter(this);
        presenter.loadReceivedSurprises(BirthdayWishesSurpriseType.BONUS.getStringValue(), surpriseYear, null, null, null,
                Integer.toString(20));
    }

    @Override
    public void showLoading() {
        refreshLayout.setRefreshing(true);
    }

    @Override
    public void showReceivedSurprises(BirthdayWishesSurprises surprises) {
        if (refreshing) {
            // A refresh response drops the old items before the new page is appended.
            this.surprises.clear();
            refreshing = false;
        }
        // 添加数据
        if (surprises != null && surprises.getItems() != null) {
            this.surprises.addAll(surprises.getItems());
            // The total changes only when a page carries items. Example: with 20 of 20 loaded the
            // state becomes 2, and scrolling stops requesting more.
            total = surprises.getTotal();
        }
        // 可加载
        if (this.surprises != null && this.surprises.size() < total) {
            adapter.setLoadState(0);
        } else {
            adapter.setLoadState(2);
        }

        // An empty result shows the empty view instead of the list.
        if (this.surprises != null && !this.surprises.isEmpty()) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showError(String errorString) {
        // Lets a later refresh or scroll request the list again.
        refreshing = false;
        adapter.setLoadState(0);
    }

    @Override
    public void hideLoading() {
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void showSentSurprises(BirthdayWishesSurprises surprises) {

    }
    /*--- Lifecycle ---*/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.birthdaywishes_activity_redenvelope);
        readIntent();
        initToolbar();
        initViews();
        loadData();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRefresh() {
        // Only one request at a time, so responses cannot arrive out of order.
        if (adapter.getLoadState() == 1) {
            refreshLayout.setRefreshing(false);
            return;
        }
        // Setting refreshing and resetting the state to 0 makes the response start the list over
        // from the first page.
        refreshing = true;
        adapter.setLoadState(0);
        presenter.loadReceivedSurprises(BirthdayWishesSurpriseType.BONUS.getStringValue(), surpriseYear, null, null, null,
                Integer.toString(20));
    }
}
