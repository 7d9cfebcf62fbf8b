/*
 * Plugs net-disk files into the shared search widget. getSearchObservable builds an Observable
 * that calls NetDiskRemoteApi.searchDentries, and the view-holder methods show each NetDiskDentry
 * in a NetdiskSearchResultItem. Paging is by update time: the keyword and the last update-time
 * cursor live in fields. The observable reads these fields when subscribed and advances the cursor
 * after each non-empty page, and a condition with offset 0 resets the cursor.
 */
package com.nd.android.sdp.netdisk.sdk.search;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.android.sdp.netdisk.R;
import com.nd.android.sdp.netdisk.sdk.api.NetDiskRemoteApi;
import com.nd.android.sdp.netdisk.sdk.netdisklist.bean.NetDiskDentry;
import com.nd.android.sdp.netdisk.ui.widget.NetdiskSearchResultItem;
import com.nd.sdp.android.common.search_widget.SearchMode;
import com.nd.sdp.android.common.search_widget.provider.ISearchCondition;
import com.nd.sdp.android.common.search_widget.provider.ISearchProvider;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.core.restful.ResourceException;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class NetdiskSearchProvider implements ISearchProvider {
    /**
     * Kept so that bindDentry can pass the current query to each result item.
     */
    private String keyword;
    /**
     * Update timestamp of the last item on the previous page, sent as update_time for the next
     * page; empty means start from the first page.
     */
    private String lastUpdateTime;

    public NetdiskSearchProvider() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public int getDentryViewType(NetDiskDentry dentry) {
        return 0;
    }

    /**
     * The cast holds because onCreateViewHolder always creates a NetdiskSearchResultItem, whatever
     * the view type.
     */
    public void bindDentry(RecyclerView.ViewHolder holder, NetDiskDentry dentry) {
        ((NetdiskSearchResultItem) holder).setData(dentry, keyword);
    }

    @Override
    public int getItemViewType(Object o) {
        return getDentryViewType((NetDiskDentry) o);
    }

    @Override
    public SearchMode getSearchMode() {
        return SearchMode.NET;
    }

    @Override
    public View getSearchNoneView(ViewGroup group, String s) {
        return null;
    }

    @Override
    public Observable<List<NetDiskDentry>> getSearchObservable(ISearchCondition condition) {
        // Both fields are read only when the Observable is subscribed, so it should be subscribed
        // before the next call to this method overwrites them.
        keyword = condition.getKeyword();
        if (condition.getOffset() == 0) {
            lastUpdateTime = "";
        }
        return Observable.create(new Observable.OnSubscribe<List<NetDiskDentry>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            // A missing result is emitted as null. On ResourceException the error is sent, and the
            // early return skips onCompleted. No scheduler is set here, so the request runs on
            // whichever thread subscribes.
            public void emitSearchResults(Subscriber<? super List<NetDiskDentry>> subscriber) {
                try {
                    List<NetDiskDentry> list = NetDiskRemoteApi.searchDentries(keyword, lastUpdateTime);
                    if (list != null && !list.isEmpty()) {
                        Log.i("NetdiskSearchProvider", "getSearchObservable :: searchFile :: result size-->" + list.size());
                        // The cursor advances only on a non-empty page, so an empty page leaves it
                        // at its previous value.
                        lastUpdateTime = list.get(list.size() - 1).getUpdateTimeStamp();
                    }
                    subscriber.onNext(list);
                } catch (ResourceException e) {
                    Log.w("NetdiskSearchProvider", "searchFileRecursion Exception", e);
                    subscriber.onError(e);
                    return;
                }
                subscriber.onCompleted();
            }

            @Override
            public void call(Subscriber<? super List<NetDiskDentry>> subscriber) {
                emitSearchResults(subscriber);
            }
        });
    }

    @Override
    public String getSearchSourceCode() {
        return "im-netdisk";
    }

    @Override
    public int getSectionFooterStringResId() {
        return R.string.netdisk_see_more_netdisk_files;
    }

    @Override
    public int getSectionHeaderStringResId() {
        return R.string.netdisk_netdisk_files;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, Object o) {
        bindDentry(holder, (NetDiskDentry) o);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup group, int viewType) {
        Context context = group.getContext();
        return new NetdiskSearchResultItem(context,
                LayoutInflater.from(context).inflate(R.layout.netdisk_item_searchresult, group, false));
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
    }
}
