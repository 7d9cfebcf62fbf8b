/*
 * Hosts a RecyclerView inside a pull-to-refresh layout and wraps the subclass's adapter in a
 * LoadMoreWrapper that asks for further pages. When the view is created it binds the views, starts
 * the refresh spinner, wraps the adapter and only then calls initData. Swipe gestures go to
 * onRefreshData and footer requests go to onLoadMore. Each of these records its kind in mLoadType,
 * so subclasses can use getLoadType to decide whether a response replaces or appends. Subclasses
 * report results through notifyDataRequestSuccess or notifyDataRequestFailure, which stop the
 * spinner and set the footer status.
 */
package com.nd.module_emotionmall.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.module_emotionmall.R;
import com.nd.module_emotionmall.sdk.constants.CommonConfig;
import com.nd.module_emotionmall.ui.adapter.LoadMoreWrapper;
import com.nd.sdp.android.common.res.CommonBaseFragment;

import java.util.List;

/**
 * 列表 Fragment 的公共部分：下拉刷新与加载更多
 */
public abstract class EmotionMallBaseListFragment extends CommonBaseFragment implements CommonConfig,
        SwipeRefreshLayout.OnRefreshListener{

    /**
     * Instance constants, not static, so they are reached through a fragment instance; mLoadType
     * compares against them.
     */
    public final int REQUEST_REFRESH    = 0; // 刷新数据
    public final int REQUEST_lOAD_MORE  = 1; // 加载更多

    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private LoadMoreWrapper mLoadMoreWrapper;
    /**
     * Not reset when a response arrives, so it keeps the type of the most recent request until the
     * next swipe or footer request.
     */
    private int mLoadType = REQUEST_REFRESH;


    public EmotionMallBaseListFragment() {
        // Required empty public constructor
    }

    /**
     * 数据请求成功
     * @param responseList 此次请求所获得的数据
     * @param allData 列表的全部数据
     */
    public void notifyDataRequestSuccess(List responseList, List allData) {

        // The spinner is stopped for load-more responses as well as refresh responses.
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }

        // A null page gets the same footer status as a short page.
        if (responseList == null) {
            mLoadMoreWrapper.setLoadStatus(2);
        } else {

           int page = 0;
            if (allData != null) {
                page = allData.size()/10;
            }

            // 返回数量不足一页（10 条）时表示没有更多数据
            if (responseList.size() < 10) {
                // Example: a page of 7 items sets status 2, and a page of exactly 10 sets 0, so
                // the footer can ask again and only stops after a later page comes back short.
                mLoadMoreWrapper.setLoadStatus(2);
            } else {
               mLoadMoreWrapper.setLoadStatus(0);
            }

        }

    }


    /**
     * 请求失败的界面处理
     */
    public void notifyDataRequestFailure() {

        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }

        // The wrapper exists only when setAdapter returned non-null in onViewCreated.
        if (mLoadMoreWrapper != null) {
            mLoadMoreWrapper.setLoadStatus(3);
        }
    }


    /**
     * The inflated layout must contain the recyclerView and swipeRefreshLayout ids that setupView
     * looks up.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.emotionmall_base_list_fragment, container, false);
    }

    public abstract void initData();

    public abstract void onRefreshData();

    public abstract void onLoadMore();

    /**
     * onViewCreated calls this twice, once for the null check and once to wrap, so any work it
     * does runs twice and the second result is the one displayed.
     */
    public abstract RecyclerView.Adapter setAdapter();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs first because it assigns mRecyclerView, which setAdapter implementations and the
        // lines below use.
        setupView(view);

        if (setAdapter() != null) {
            mLoadMoreWrapper = new LoadMoreWrapper(setAdapter());
            mRecyclerView.setAdapter(mLoadMoreWrapper);
            // A cache size of 0 means off-screen rows are not kept in the view cache and are
            // rebound when they scroll back.
            mRecyclerView.setItemViewCacheSize(0);

            mLoadMoreWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {

                    // A load-more request ends any visible refresh spinner before switching the
                    // load type.
                    if (mSwipeRefreshLayout.isRefreshing()) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }

                    mLoadType = REQUEST_lOAD_MORE;

                    EmotionMallBaseListFragment.this.onLoadMore();
                }
            });

        }

        // Called after the adapter is wrapped, and also when setAdapter returned null.
        initData();

    }

    /**
     * Puts a new inner adapter into the existing wrapper and sets the wrapper on the RecyclerView
     * again. The listener installed here works the same way as the one in onViewCreated. The
     * wrapper must already exist.
     */
    public void refreshAdapter(RecyclerView.Adapter adapter) {
        mLoadMoreWrapper.setInnerAdapter(adapter);
        mRecyclerView.setAdapter(mLoadMoreWrapper);
        mLoadMoreWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {

                if (mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }

                mLoadType = REQUEST_lOAD_MORE;

                EmotionMallBaseListFragment.this.onLoadMore();
            }
        });

    }


    private void setupView(View view) {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);

        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        mSwipeRefreshLayout.setColorSchemeColors(this.getResources().getColor(R.color.color14));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // The spinner's end offset comes from a dimension resource, so it appears lower than its
        // default position.
        mSwipeRefreshLayout.setProgressViewOffset(true, 0, getResources().getDimensionPixelSize(R.dimen.emotionmall_srlayout_offset));

        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);

        // 默认刷新数据
        mSwipeRefreshLayout.setRefreshing(true);
        // The spinner is shown and the type is set to refresh before initData runs, so the first
        // response is treated as a refresh.
        mLoadType = REQUEST_REFRESH;
    }


    @Override
    public void onRefresh() {
        // The type is set before the subclass request starts, so the response can read it.
        mLoadType = REQUEST_REFRESH;
        onRefreshData();
    }


    public int getLoadType() {
        return mLoadType;
    }

    public RecyclerView getRecyclerView() { return mRecyclerView; }

}
