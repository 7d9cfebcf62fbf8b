/*
 * Shows the surprises the user sent in a year as a list that loads pages of 20 through
 * SentSurprisesPresenter. reload and pull-to-refresh set isRefresh and request the first page; the
 * scroll listener requests the next page, using the current list size as the offset.
 * showSentSurprises appends each page to surprises, the list handed to the adapter, then updates
 * total and sets the adapter's load-more state, which the scroll listener checks before it asks
 * for more. Tapping an item opens a red envelope for bonus surprises and plays the surprise for
 * any other type.
 */
package com.nd.module_birthdaywishes.view.activity.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.nd.module_birthdaywishes.R;
import com.nd.module_birthdaywishes.controller.presenter.SentSurprisesContract;
import com.nd.module_birthdaywishes.controller.presenter.surprise.SentSurprisesPresenter;
import com.nd.module_birthdaywishes.model.BirthdayWishesSurprise;
import com.nd.module_birthdaywishes.model.BirthdayWishesSurpriseType;
import com.nd.module_birthdaywishes.model.BirthdayWishesSurprises;
import com.nd.module_birthdaywishes.view.activity.BirthdayWishesPlaySurpriseActivity;
import com.nd.module_birthdaywishes.view.adapter.BirthdayWishesSentSurprisesListAdapter;
import com.nd.module_birthdaywishes.view.utils.LinearLayoutManagerCatchEx;
import com.nd.module_birthdaywishes.view.utils.RedenvelopeHelper;
import com.nd.module_birthdaywishes.view.utils.ToastHelper;
import com.nd.sdp.android.common.res.CommonBaseFragment;
import com.nd.sdp.imapp.fix.Hack;

import java.util.ArrayList;

import rx.Subscription;

/**
 * Acts as the presenter's View2, the swipe layout's refresh listener and the adapter's item-click
 * listener.
 */
public class BirthdayWishesSentSurprisesFragment extends CommonBaseFragment implements SwipeRefreshLayout.OnRefreshListener, SentSurprisesContract.View2, BirthdayWishesSentSurprisesListAdapter.OnItemClickListener {

    private final static String TAG = BirthdayWishesSentSurprisesFragment.class.getSimpleName();

    private RecyclerView recyclerView;
    private LinearLayoutManagerCatchEx layoutManager;
    private BirthdayWishesSentSurprisesListAdapter adapter;
    private ScrollView emptyScrollView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private ArrayList<BirthdayWishesSurprise> surprises;
    private SentSurprisesPresenter presenter;
    private String year;

    /**
     * Server-reported count of all sent surprises for the year; it is compared with
     * surprises.size() to tell whether another page exists.
     */
    private int total = 0;
    /**
     * Tells showSentSurprises to clear the list before appending. It must be set before every
     * first-page request.
     */
    private boolean isRefresh;
    /**
     * Handle from the last red-envelope open; each bonus tap replaces it, and onDestroy
     * unsubscribes it.
     */
    private Subscription bonusSubscription;

    public BirthdayWishesSentSurprisesFragment() {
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
        View view = inflater.inflate(R.layout.birthdaywishes_fragment_sent_surprises, container, false);
        initView(view);
        reload();
        return view;
    }

    private void initView(View view) {
        // The list is created once per view and given to the adapter; later code clears and
        // appends to this same list instead of replacing it.
        surprises = new ArrayList<>();

        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.srl_birthdaywishes_sentsurprise_container);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.birthdaywishes_bless_swipe_refresh_scheme_color));
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setProgressViewOffset(true,
                0,
                getResources().getDimensionPixelSize(R.dimen.birthdaywishes_srlayout_offset));

        recyclerView = (RecyclerView) view.findViewById(R.id.rv_birthdaywishes_sentsurprise_content);
        adapter = new BirthdayWishesSentSurprisesListAdapter(getActivity(), surprises);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        layoutManager = new LinearLayoutManagerCatchEx(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // The list stays hidden until showSentSurprises decides between it and the empty page.
        recyclerView.setVisibility(View.GONE);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // load the next page when scrolled to the last item and more items remain
                if ((adapter.getLoadMoreState() == 0)
                        && (layoutManager.getItemCount() - 1 == layoutManager.findLastVisibleItemPosition())
                        && (dy > 0) && (surprises != null) && (surprises.size() < total)) {
                    // State 1 is set before the request so later onScrolled calls skip the same
                    // page; showSentSurprises sets 0 or 2 afterwards. With 20 of 45 loaded, the
                    // offset is "20"; at 40 the state returns to 0, and the next call at offset
                    // "40" brings 5 more, so 45 is not below 45 and the state becomes 2.
                    adapter.setLoadMoreState(1);
                    presenter.loadSentSurprises(null, year, null, Integer.toString(surprises.size()), Integer.toString(20));
                }
            }
        });

        emptyScrollView = (ScrollView) view.findViewById(R.id.sv_empty_view);
        emptyScrollView.setVisibility(View.GONE);

        // The presenter is built at the end of initView so that the reload call in onCreateView
        // can use it.
        presenter = new SentSurprisesPresenter(this);
    }

    private void reload() {
        isRefresh = true;
        // A null offset asks for the first page; the isRefresh flag set just before makes the
        // result replace the list.
        presenter.loadSentSurprises(null, year, null, null, Integer.toString(20));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (presenter != null) {
            presenter.unsubscribe();
        }
        // A pending red-envelope open is cancelled so it does not outlive the fragment.
        if (bonusSubscription != null && !bonusSubscription.isUnsubscribed()) {
            bonusSubscription.unsubscribe();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        // Resetting the state to 0 clears any pending load-more state so paging works after the
        // refresh; showSentSurprises then sets the actual state.
        adapter.setLoadMoreState(0);
        presenter.loadSentSurprises(null, year, null, null, Integer.toString(20));
    }

    @Override
    public void showLoading() {
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void showReceivedSurprises(BirthdayWishesSurprises data) {
    }

    @Override
    public void showError(String msg) {
        // An error replaces the list with the empty page, even when earlier pages had loaded.
        recyclerView.setVisibility(View.GONE);
        emptyScrollView.setVisibility(View.VISIBLE);

        ToastHelper.show(getActivity(), msg);
    }

    @Override
    public void hideLoading() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showSentSurprises(BirthdayWishesSurprises data) {
        // A first-page result replaces the old list; the flag is cleared here so later pages
        // append.
        if (isRefresh) {
            surprises.clear();
            isRefresh = false;
        }

        if (data != null && data.getItems() != null) {
            surprises.addAll(data.getItems());
        }

        if (data != null) {
            // A null response keeps the previous total, so paging decisions use the last known
            // count.
            total = data.getTotal();
        }

        // 0: more items can be loaded, 2: everything is loaded
        if (surprises != null && surprises.size() < total) {
            adapter.setLoadMoreState(0);
        } else {
            adapter.setLoadMoreState(2);
        }

        if (surprises == null || surprises.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            emptyScrollView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyScrollView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(int position) {
        // Positions at or beyond the list size are ignored and only the log line runs.
        if (position < surprises.size()) {
            BirthdayWishesSurprise surprise = surprises.get(position);

            if (surprise == null) {
                return;
            }
            if (BirthdayWishesSurpriseType.BONUS.equals(surprise.getType())) {
                // The returned subscription is kept so onDestroy can cancel the open.
                bonusSubscription = RedenvelopeHelper.openRedEnvelope(getActivity(), surprise);
            } else {
                BirthdayWishesPlaySurpriseActivity.start(getActivity(), surprise);
            }
        }
        Log.d(TAG, "onItemClick --> position : " + position);
    }

    public void updateYear(String year) {
        // Null years and the year already shown are ignored; the reload runs only once the
        // presenter exists, and before that the onCreateView reload picks up the stored year.
        if (year != null && !year.equals(this.year)) {
            this.year = year;

            if (presenter != null) {
                reload();
            }
        }
    }
}
