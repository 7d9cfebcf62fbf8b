// Stand-in for the search widget SDK's provider contract: a source of results and their rows.
package com.nd.sdp.android.common.search_widget.provider;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.nd.sdp.android.common.search_widget.SearchMode;

import java.util.List;

import rx.Observable;

public interface ISearchProvider<T> {
    String getSearchSourceCode();

    Observable<List<T>> getSearchObservable(ISearchCondition searchCondition);

    int getSectionHeaderStringResId();

    int getSectionFooterStringResId();

    int getItemViewType(T data);

    RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    void onBindViewHolder(RecyclerView.ViewHolder holder, T data);

    void onViewRecycled(RecyclerView.ViewHolder holder);

    View getSearchNoneView(ViewGroup parent, String keyword);

    SearchMode getSearchMode();

    void onDestroy();
}
