/*
 * Rx step that turns a prepared message-search builder into an observable search result. It runs
 * the builder with the keyword of the condition given at construction, so each instance always
 * searches for the same keyword.
 */
package com.nd.module_im.search_v2.search_widget_provider.provider;

import com.nd.sdp.android.common.search_widget.provider.ISearchCondition;

import nd.sdp.android.im.sdk.im.message.search.IMessageSearchBuilder;
import nd.sdp.android.im.sdk.im.message.search.ISearchResult;

import rx.Observable;
import rx.functions.Func1;

class HisMsgSearchFunc implements Func1<IMessageSearchBuilder, Observable<ISearchResult>> {

    private HisMsgProvider provider;
    private ISearchCondition condition;

    HisMsgSearchFunc(HisMsgProvider provider, ISearchCondition condition) {
        this.provider = provider;
        this.condition = condition;
    }

    @Override
    public Observable<ISearchResult> call(IMessageSearchBuilder builder) {
        return runSearch(builder);
    }

    public Observable<ISearchResult> runSearch(IMessageSearchBuilder builder) {
        return builder.search(condition.getKeyword());
    }
}
