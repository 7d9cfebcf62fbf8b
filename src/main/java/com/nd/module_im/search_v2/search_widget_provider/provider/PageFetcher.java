/*
 * flatMap function that turns each search source into a deferred page request. The keyword, offset
 * and page size are fixed when search() builds it, so all pages fetched in one call use the same
 * offset even as loadedCount grows. No fetch runs until the returned Observable is subscribed.
 */
package com.nd.module_im.search_v2.search_widget_provider.provider;

import com.nd.module_im.search_v2.model.SearchItem;
import com.nd.module_im.search_v2.pager.SearchPager;
import com.nd.sdp.imapp.fix.Hack;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

class PageFetcher implements Func1<SearchPager, Observable<List<? extends SearchItem>>> {

    final BaseSearchProvider.SearchSession session;
    final String keyword;
    final int offset;
    final int count;

    PageFetcher(BaseSearchProvider.SearchSession searchSession, String str, int offset, int count) {
        this.session = searchSession;
        this.keyword = str;
        this.offset = offset;
        this.count = count;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public Observable<List<? extends SearchItem>> call(SearchPager arg) {
        return fetch(arg);
    }

    public Observable<List<? extends SearchItem>> fetch(SearchPager arg) {
        return Observable.create(new PageEmitter(this, arg));
    }
}
