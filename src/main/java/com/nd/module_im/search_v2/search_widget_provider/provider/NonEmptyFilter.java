/*
 * Predicate in the session's merged stream that passes a result list only when it is non-null and
 * has at least one item. As a result, subscribers never see an empty page and the deduplicator
 * never iterates null.
 */
package com.nd.module_im.search_v2.search_widget_provider.provider;

import com.nd.module_im.search_v2.model.SearchItem;
import com.nd.sdp.imapp.fix.Hack;

import java.util.List;

import rx.functions.Func1;

class NonEmptyFilter implements Func1<List<? extends SearchItem>, Boolean> {

    final BaseSearchProvider.SearchSession session;

    NonEmptyFilter(BaseSearchProvider.SearchSession searchSession) {
        this.session = searchSession;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public Boolean call(List<? extends SearchItem> arg) {
        return hasResults(arg);
    }

    public Boolean hasResults(List<? extends SearchItem> arg) {
        return Boolean.valueOf((arg != null && !arg.isEmpty()));
    }
}
