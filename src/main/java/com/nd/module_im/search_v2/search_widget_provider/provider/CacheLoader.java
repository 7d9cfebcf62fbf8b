/*
 * When searchCached returns, emits its result for the keyword, looked up with the global context,
 * as one value and then completes. The value may be null or a list; NonNullFilter and ResultCaster
 * handle it downstream.
 */
package com.nd.module_im.search_v2.search_widget_provider.provider;

import com.nd.module_im.IMGlobalVariable;
import com.nd.sdp.imapp.fix.Hack;

import rx.Observable;
import rx.Subscriber;

class CacheLoader implements Observable.OnSubscribe<Object> {

    final BaseSearchProvider.SearchSession session;
    final String keyword;

    CacheLoader(BaseSearchProvider.SearchSession searchSession, String str) {
        this.session = searchSession;
        this.keyword = str;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void call(Subscriber<? super Object> subscriber) {
        emitCached(subscriber);
    }

    public void emitCached(Subscriber<? super Object> subscriber) {
        subscriber.onNext(this.session.searchType.searchCached(IMGlobalVariable.getContext(), this.keyword, true));
        subscriber.onCompleted();
    }
}
