/*
 * Wraps a full-size ListView, created in code, inside a SwipeRefreshLayout. Its own listener sits
 * between the layout and the caller, so that pulls and doAutoRefresh reach the same callback.
 */
package com.nd.setting.base;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ListView;

/**
 * A ListView that is pulled down to refresh. doAutoRefresh shows the refresh indicator and runs
 * the refresh as if the user had pulled; onRefreshComplete hides the indicator.
 */
public class PullToRefreshListView extends SwipeRefreshLayout {
    private final ListView mListView;
    private OnRefreshListener mListener;

    public PullToRefreshListView(Context context) {
        this(context, null);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mListView = new ListView(context);
        addView(mListView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Registered with the parent class only once; setOnRefreshListener below only swaps the
        // target, so a listener set later still receives pulls.
        super.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (mListener != null) {
                    mListener.onRefresh();
                }
            }
        });
    }

    public ListView getRefreshableView() {
        return mListView;
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    public void doAutoRefresh() {
        // setRefreshing(true) alone does not fire the listener, so the listener is called here
        // directly.
        setRefreshing(true);
        if (mListener != null) {
            mListener.onRefresh();
        }
    }

    public void onRefreshComplete() {
        setRefreshing(false);
    }
}
