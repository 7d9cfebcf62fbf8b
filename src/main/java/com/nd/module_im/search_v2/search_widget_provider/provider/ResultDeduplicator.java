/*
 * Map step that removes results whose id was already emitted in the same search session, recording
 * new ids as it goes.
 */
package com.nd.module_im.search_v2.search_widget_provider.provider;

import com.nd.module_im.search_v2.model.SearchItem;
import com.nd.sdp.imapp.fix.Hack;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;

class ResultDeduplicator implements Func1<List<? extends SearchItem>, List<? extends SearchItem>> {

    final BaseSearchProvider.SearchSession session;

    ResultDeduplicator(BaseSearchProvider.SearchSession searchSession) {
        this.session = searchSession;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public List<? extends SearchItem> call(List<? extends SearchItem> arg) {
        return dedupe(arg);
    }

    public List<? extends SearchItem> dedupe(List<? extends SearchItem> arg) {
        List<SearchItem> out = new ArrayList<SearchItem>();
        for (SearchItem item : arg) {
            // The first occurrence wins, both across lists and within one list: after a page with
            // ids a and b, a list a, c, c yields only c. Input is never null because
            // NonEmptyFilter runs first.
            if (!this.session.seenIds.contains(item.getId())) {
                this.session.seenIds.add(item.getId());
                out.add(item);
            }
        }

        return out;
    }
}
