/*
 * Rx map step for person search results. When the page size is seven, it removes any contact that
 * also ranks in the top three of a separate local contact search on the same keyword. For other
 * page sizes the list passes through unchanged.
 */
package com.nd.module_im.search_v2.search_widget_provider.provider;

import com.nd.module_im.search_v2.engine.SearchEngine;
import com.nd.module_im.search_v2.model.SearchItem;
import com.nd.module_im.search_v2.source.ContactSearchSource;
import com.nd.sdp.android.common.search_widget.provider.ISearchCondition;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;

class RecentPersonFilter implements Func1<List<SearchItem>, List<SearchItem>> {

    private PersonProvider provider;
    private ISearchCondition condition;

    RecentPersonFilter(PersonProvider provider, ISearchCondition condition) {
        this.provider = provider;
        this.condition = condition;
    }

    @Override
    public List<SearchItem> call(List<SearchItem> searchItems) {
        return excludeRecentPersons(searchItems);
    }

    public List<SearchItem> excludeRecentPersons(List<SearchItem> originResult) {
        if (condition.getCount() == 7) {

            // drop the first three hits of the contact search from the results
            List top3 = new ArrayList<>();
            try {
                // A fresh SearchEngine over ContactSearchSource runs with offset 0 and limit 3.
                // Any Throwable is printed and leaves top3 empty, so the original list is
                // returned.
                SearchEngine<?> recentSearchEngine = new SearchEngine<>(new ContactSearchSource());
                top3 = recentSearchEngine.search(condition.getKeyword(), 0, 3);
            } catch (Throwable e) {
                e.printStackTrace();
            }

            if (top3.size() == 0) {
                return originResult;
            } else {
                if (top3.size() > 3) {
                    top3 = top3.subList(0, 3);
                }
                List<SearchItem> filtered = new ArrayList<>();
                // Matching uses contains, so removal depends on the items' equals. With a top3 of
                // A, B, C and results A, D, B, E, the output is D, E in their original order.
                for (SearchItem item : originResult) {
                    if (!top3.contains(item)) {
                        filtered.add(item);
                    }
                }
                return filtered;
            }
        } else {
            return originResult;
        }
    }
}
