/*
 * Shows one year's received birthday blessings and surprises in two chained loads. onCreateView
 * builds the views and a presenter that loads the bless logs for the current year. showBlessLogs
 * fills the count and the recent-sender names, stores the total in blessTotal, then asks for the
 * surprise stats. showSurpriseStats uses both the stats and blessTotal to choose between the list
 * and the empty page. Pull-to-refresh, refresh and updateYear all restart the chain from the bless
 * logs, and the year field is shared by every request and by the tap that opens the bless list.
 */
package com.nd.module_birthdaywishes.view.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nd.module_birthdaywishes.R;
import com.nd.module_birthdaywishes.controller.presenter.ReceivedSurprisesContract;
import com.nd.module_birthdaywishes.controller.presenter.surprise.ReceivedSurprisesPresenter;
import com.nd.module_birthdaywishes.model.BirthdayWishesBlessLogs;
import com.nd.module_birthdaywishes.model.BirthdayWishesSurpriseStats;
import com.nd.module_birthdaywishes.view.activity.BirthdayWishesBlessListActivity;
import com.nd.module_birthdaywishes.view.adapter.BirthdayWishesReceivedSurprisesListAdapter;
import com.nd.module_birthdaywishes.view.utils.ToastHelper;
import com.nd.sdp.android.common.res.CommonBaseFragment;
import com.nd.sdp.imapp.fix.Hack;

import java.util.List;

/**
 * Serves as the contract's View2 for ReceivedSurprisesPresenter, which is built with this fragment
 * as its view, and as the swipe layout's refresh listener.
 */
public class BirthdayWishesRecievedSurprisesFragment extends CommonBaseFragment implements SwipeRefreshLayout.OnRefreshListener, ReceivedSurprisesContract.View2 {

    private SwipeRefreshLayout swipeRefreshLayout;
    private LinearLayout contentLayout;
    private ScrollView emptyScrollView;
    private TextView emptyText;
    private TextView blessNumText;
    private TextView recentBlessText;
    private RecyclerView surprisesRecyclerView;
    private BirthdayWishesReceivedSurprisesListAdapter adapter;
    private ReceivedSurprisesPresenter presenter;
    /**
     * Year string passed to every presenter request and to the adapter; it stays null until
     * setYear or updateYear stores one.
     */
    private String year;

    /**
     * Set from the bless logs before the stats request goes out. showSurpriseStats reads it to
     * decide whether to show the empty page.
     */
    private int blessTotal = 0;
    public BirthdayWishesRecievedSurprisesFragment() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.birthdaywishes_fragment_received_surprises, container, false);
        // initView runs before initPresenter because the first load may call back into the view
        // fields, such as the swipe layout in showLoading.
        initView(view);
        initPresenter();
        return view;
    }

    private void initView(View view) {
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.srl_container);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.birthdaywishes_bless_swipe_refresh_scheme_color));
        swipeRefreshLayout.setOnRefreshListener(this);
        // Scales the spinner while it appears and sets its resting position the given number of
        // pixels below the top.
        swipeRefreshLayout.setProgressViewOffset(true,
                0,
                getResources().getDimensionPixelSize(R.dimen.birthdaywishes_srlayout_offset));

        contentLayout = (LinearLayout) view.findViewById(R.id.content);

        emptyScrollView = (ScrollView) view.findViewById(R.id.sv_empty_view);

        emptyText = (TextView) view.findViewById(R.id.tv_empty);

        blessNumText = (TextView) view.findViewById(R.id.tvBlessNum);

        recentBlessText = (TextView) view.findViewById(R.id.tvRecentBless);

        view.findViewById(R.id.rl_total_bless).setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), BirthdayWishesBlessListActivity.class);
                // Passes the current year as the int the list reads; 0 (the list's own year) if
                // setYear was never called.
                intent.putExtra("BIRTHDAY_YEAR", TextUtils.isEmpty(year) ? 0 : Integer.parseInt(year));
                getContext().startActivity(intent);
            }
        });

        surprisesRecyclerView = (RecyclerView) view.findViewById(R.id.rvSurprises);
        // The adapter starts empty and gets its rows only when showSurpriseStats calls setData.
        adapter = new BirthdayWishesReceivedSurprisesListAdapter(getActivity());
        surprisesRecyclerView.setAdapter(adapter);
        surprisesRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
    }

    private void initPresenter() {
        // If onCreateView runs again for a new view, the old presenter is unsubscribed so its
        // requests stop before a new one starts.
        if (presenter != null) {
            presenter.unsubscribe();
        }
        presenter = new ReceivedSurprisesPresenter(this);
        presenter.loadBlessLogs(year);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Unsubscribing before super.onDestroy stops presenter callbacks from reaching this
        // fragment while it is being torn down.
        if (presenter != null) {
            presenter.unsubscribe();
        }

        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    @Override
    public void showLoading() {
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void showBlessLogs(BirthdayWishesBlessLogs data) {
        if (data == null) {
            // Null logs count as zero blessings, so the stats step can still show the empty page.
            blessTotal = 0;
            blessNumText.setText("0");
            recentBlessText.setText(String.format(getString(R.string.birthdaywishes_received_surprrise_recent_wishes), ""));
        } else {
            blessNumText.setText(Integer.toString(data.getTotal()));
            blessTotal = data.getTotal();
            if (data.getTotal() > 0) {
                StringBuilder sb = new StringBuilder();
                // Joins the senders in item order with "、", using user_id when real_name is empty;
                // for items with real_name "A" and then an empty real_name with user_id "42", the
                // text gets "A、42".
                int size = data.getItems().size();
                for (int i = 0; i < size; i++) {
                    if (TextUtils.isEmpty(data.getItems().get(i).getReal_name())) {
                        sb.append(data.getItems().get(i).getUser_id());
                    } else {
                        sb.append(data.getItems().get(i).getReal_name());
                    }

                    if (i != size - 1) {
                        sb.append("、");
                    }
                }

                recentBlessText.setText(String.format(getString(R.string.birthdaywishes_received_surprrise_recent_wishes), sb.toString()));
            } else {
                recentBlessText.setText(String.format(getString(R.string.birthdaywishes_received_surprrise_recent_wishes), ""));
            }

        }

        // The stats load is chained here, after blessTotal is set, so showSurpriseStats compares
        // against the fresh total; it runs for null logs as well.
        presenter.loadSurpriseStats(year);
    }

    @Override
    public void showError(String msg) {
        ToastHelper.show(getContext(), msg);
    }

    @Override
    public void showSurpriseStats(List<BirthdayWishesSurpriseStats> data) {
        // 当total为0,且data为null或为空时显示空页面
        if ((data == null || data.isEmpty()) && (blessTotal == 0)) {
            contentLayout.setVisibility(View.GONE);
            emptyScrollView.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.VISIBLE);
        } else {
            // The list is shown whenever stats exist or blessTotal is above zero, so a year with
            // blessings but no surprises still shows the header section.
            adapter.setData(data, year);
            adapter.notifyDataSetChanged();
            contentLayout.setVisibility(View.VISIBLE);
            emptyScrollView.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideLoading() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showRetry() {
        // A retry state reuses the same empty page as a year with no data.
        contentLayout.setVisibility(View.GONE);
        emptyScrollView.setVisibility(View.VISIBLE);
        emptyText.setVisibility(View.VISIBLE);
    }

    /**
     * 刷新
     */
    public void refresh() {
        // Skipped while there is no view; onCreateView loads the current year itself.
        if (getView() == null) {
            return;
        }
        if (presenter == null) {
            // The presenter is created lazily here, so a refresh never dereferences a null
            // presenter.
            presenter = new ReceivedSurprisesPresenter(this);
        }
        presenter.loadBlessLogs(year);
    }

    /**
     * @param year 年份
     */
    public void setYear(String year) {
        // Only stores the year, with no reload; call it before the view is created so the first
        // load uses it.
        this.year = year;
    }

    public void updateYear(String year) {
        // Empty years and the year already shown are ignored, so repeated calls trigger no extra
        // loads; a change reloads only once a view exists, through refresh.
        if (!TextUtils.isEmpty(year) && !year.equals(this.year)) {
            this.year = year;
            refresh();
        }
    }
}
