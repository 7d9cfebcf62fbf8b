/*
 * Base for search widget providers: subclasses supply the search type and click handlers, and this
 * class runs the search and binds result rows. A query keeps one SearchSession across pages. The
 * session merges a cache lookup with one page request per source, drops empty lists and removes
 * ids already shown. Each bound row subscribes to its item's title, and that subscription is
 * cancelled when the row is rebound or recycled, or when the provider is destroyed.
 */
package com.nd.module_im.search_v2.search_widget_provider.provider;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.module_im.R;
import com.nd.module_im.search_v2.model.SearchItem;
import com.nd.module_im.search_v2.pager.SearchPager;
import com.nd.module_im.search_v2.search_widget_provider.holder.ResultViewHolder;
import com.nd.module_im.search_v2.type.SearchType;
import com.nd.sdp.android.common.search_widget.provider.ISearchCondition;
import com.nd.sdp.android.common.search_widget.provider.ISearchProvider;
import com.nd.sdp.imapp.fix.Hack;

import java.util.HashSet;
import java.util.List;

import rx.Observable;
import rx.subscriptions.CompositeSubscription;

public abstract class BaseSearchProvider implements ISearchProvider<SearchItem> {

    protected SearchSession mSearcher;
    /**
     * Holds the title subscriptions of bound rows so onDestroy can cancel them together. Once it
     * is unsubscribed, RxJava unsubscribes any subscription added to it at once.
     */
    protected CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    protected abstract SearchType getSearchType();

    public BaseSearchProvider(){
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public Observable<List<SearchItem>> getSearchObservable(ISearchCondition condition) {
        // Offset 0 starts a new query, so the session and its counters reset, while later pages
        // reuse the session. The condition's offset only makes this choice; the offset passed to
        // sources is the session's loadedCount.
        if (condition.getOffset() == 0 || mSearcher == null) {
            mSearcher = new SearchSession(getSearchType());
        }
        return mSearcher.search(condition);
    }

    @Override
    public int getSectionFooterStringResId() {
        return 0;
    }

    @Override
    public int getSectionHeaderStringResId() {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View myView;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        myView = inflater.inflate(R.layout.im_chat_layout_searchwidget_item, parent, false);
        return new ResultViewHolder(myView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final SearchItem t) {
        if (holder instanceof ResultViewHolder) {
            ResultViewHolder resultHolder = (ResultViewHolder) holder;
            t.bindView(resultHolder.root);
            t.bindView(resultHolder.avatar);

            // A recycled holder may still carry the title subscription of its previous item.
            // Cancelling and removing it stops an old title from landing on the new row and keeps
            // the composite from growing.
            if (resultHolder.subscription != null) {
                if (!resultHolder.subscription.isUnsubscribed()) {
                    resultHolder.subscription.unsubscribe();
                }
                mCompositeSubscription.remove(resultHolder.subscription);
            }
            resultHolder.subscription = t.getTitle(resultHolder.root.getContext()).subscribe(new TitleSubscriber(this, resultHolder));
            mCompositeSubscription.add(resultHolder.subscription);

            resultHolder.resultView.setOnClickListener(new ResultClickListener(this, t));
            resultHolder.root.setOnClickListener(new AvatarClickListener(this, t));
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (holder instanceof ResultViewHolder) {
            ResultViewHolder resultHolder = (ResultViewHolder) holder;
            // The subscription stays in the composite here and is removed on the next bind of this
            // holder.
            if (resultHolder.subscription != null && !resultHolder.subscription.isUnsubscribed()) {
                resultHolder.subscription.unsubscribe();
            }
        }
    }

    @Override
    public View getSearchNoneView(ViewGroup parent, String key) {
        return null;
    }

    abstract void onAvatarClick(View view, SearchItem t);

    abstract void onSearchResultClick(View view, SearchItem t);

    @Override
    public void onDestroy() {
        if (!mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription.unsubscribe();
        }
    }


    static class SearchSession {

        SearchType searchType;
        /**
         * Sum of the page sizes returned by paged sources in this session. For example, 20 then 15
         * gives 35, which becomes the offset of the next page.
         */
        int loadedCount;
        /**
         * Ids already emitted in this session, from the cache or any source. ResultDeduplicator
         * reads it and adds to it.
         */
        HashSet<String> seenIds = new HashSet<>();


        SearchSession(SearchType searchType) {
            this.searchType = searchType;
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        /**
         * Merge forwards lists in the order they arrive, so which source's copy of an id survives
         * depends on timing. The cache is queried again on every page, and its items already shown
         * are then removed by id.
         */
        private Observable<List<? extends SearchItem>> mergeResults(Observable<SearchPager> pagers, final String keyword, final int offset, final int count) {
            return Observable.merge(
                    loadCached(keyword),
                    pagers.flatMap(new PageFetcher(this, keyword, offset, count))
            ).filter(new NonEmptyFilter(this))
                    .map(new ResultDeduplicator(this));
        }

        private Observable<List<? extends SearchItem>> loadCached(final String keyword) {
            return Observable.create(new CacheLoader(this, keyword))
                    .filter(new NonNullFilter(this))
                    .map(new ResultCaster(this));
        }

        Observable<List<SearchItem>> search(ISearchCondition condition) {
            Observable<SearchPager> pagers = Observable.from(searchType.getSources());
            return (Observable) mergeResults(pagers, condition.getKeyword(), loadedCount, condition.getCount());
        }

    }


}
