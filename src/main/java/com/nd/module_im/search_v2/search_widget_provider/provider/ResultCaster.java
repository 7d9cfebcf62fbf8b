/*
 * Map step that casts the non-null cached search result to a result list. The cast only checks
 * that it is a List, so a list holding non-SearchItem elements fails later, where its items are
 * read.
 */
package com.nd.module_im.search_v2.search_widget_provider.provider;

import com.nd.module_im.search_v2.model.SearchItem;
import com.nd.sdp.imapp.fix.Hack;

import java.util.List;

import rx.functions.Func1;

class ResultCaster implements Func1<Object, List<? extends SearchItem>> {

    final BaseSearchProvider.SearchSession session;

    ResultCaster(BaseSearchProvider.SearchSession searchSession) {
        this.session = searchSession;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public List<? extends SearchItem> call(Object arg) {
        return asResultList(arg);
    }

    public List<? extends SearchItem> asResultList(Object arg) {
        return (List) arg;
    }
}
