/*
 * initView wires the list: it finds the pull-to-refresh view and lets the subclass add footers
 * before the adapter is set. It also routes pulls to onListViewRefresh(true). The IListView
 * methods showProgress and hideProgress drive the refresh indicator rather than a dialog. mList
 * must be kept in step with the adapter for clicks to reach the subclass.
 */
package com.nd.setting.base;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.List;

/**
 * Page with one pull-to-refresh list: subclasses give the list id and adapter, may add footers,
 * and load in onListViewRefresh; a pull or doAutoRefresh asks for a refresh. Item clicks report
 * the position in mList (header rows not counted).
 */
public abstract class BaseListActivity<T> extends BaseActivity implements IListView<T> {
    protected List<T> mList;
    protected PullToRefreshListView mListView;

    protected abstract int getListViewId();

    protected abstract BaseListAdapter<T> getAdapter();

    protected abstract void onListViewRefresh(boolean isRefresh);

    protected void initFooterView() {
    }

    protected void onListViewItemClick(AdapterView<?> adapterView, View view, int position, long id) {
    }

    protected ListView getListView() {
        return mListView.getRefreshableView();
    }

    @Override
    protected void initView() {
        mListView = (PullToRefreshListView) findViewById(getListViewId());
        // Footers go in before the adapter is set, which is the order ListView needs on older
        // platform versions.
        initFooterView();
        final ListView listView = getListView();
        listView.setAdapter(getAdapter());
        mListView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onListViewRefresh(true);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // For example, with one header row, tapping list position 3 reports index 2. Taps
                // on header or footer rows fall outside 0..size-1 and are ignored.
                int index = position - listView.getHeaderViewsCount();
                if (mList != null && index >= 0 && index < mList.size()) {
                    onListViewItemClick(parent, view, index, id);
                }
            }
        });
    }

    @Override
    public void showProgress(String msg) {
        mListView.setRefreshing(true);
    }

    @Override
    public void hideProgress() {
        mListView.onRefreshComplete();
    }
}
