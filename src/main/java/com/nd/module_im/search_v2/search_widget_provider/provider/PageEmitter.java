/*
 * Fetches one page from one search source when subscribed, emits it as a single list, then always
 * completes.
 */
package com.nd.module_im.search_v2.search_widget_provider.provider;

import com.nd.module_im.search_v2.model.SearchItem;
import com.nd.module_im.search_v2.pager.SearchPager;
import com.nd.sdp.imapp.fix.Hack;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

class PageEmitter implements Observable.OnSubscribe<List<? extends SearchItem>> {

    final PageFetcher fetcher;
    final SearchPager source;

    PageEmitter(PageFetcher pageFetcher, SearchPager searchPager) {
        this.fetcher = pageFetcher;
        this.source = searchPager;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void call(Subscriber<? super List<? extends SearchItem>> subscriber) {
        emitPage(subscriber);
    }

    public void emitPage(Subscriber<? super List<? extends SearchItem>> subscriber) {
        try {
            boolean isPaged = this.source.isPaged();
            // sources without paging return all their matches at once
            List<? extends SearchItem> fetchPage = this.source.fetchPage(this.fetcher.keyword, this.fetcher.offset, isPaged ? this.fetcher.count : Integer.MAX_VALUE);
            if (isPaged) {
                // Only paged sources advance the count, and all of them add to the same shared
                // total: two returning 10 each move loadedCount from 0 to 20.
                this.fetcher.session.loadedCount = fetchPage.size() + this.fetcher.session.loadedCount;
            }
            subscriber.onNext(fetchPage);
        } catch (Throwable th) {
            // Any failure, including a null page hitting size(), is printed and swallowed. One
            // failing source therefore emits nothing but does not end the merged stream.
            th.printStackTrace();

        }
        subscriber.onCompleted();
    }
}
