/*
 * Keeps, from a list of search results, only the enterprise public-service items that
 * ConversationUtils reports as disturb-flagged, for use as an Rx map step. call delegates straight
 * to filterEntPspDisturb.
 */
package com.nd.module_im.search_v2.search_widget_provider.provider;

import com.nd.module_im.im.util.ConversationUtils;
import com.nd.module_im.search_v2.model.OfficialSearchItem;
import com.nd.module_im.search_v2.model.SearchItem;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;

class EntPspDisturbFilter implements Func1<List<SearchItem>, List<SearchItem>> {

    private EntPspProvider provider;

    EntPspDisturbFilter(EntPspProvider provider) {
        this.provider = provider;
    }

    @Override
    public List<SearchItem> call(List<SearchItem> searchItems) {
        return filterEntPspDisturb(searchItems);
    }

    /**
     * Returns a new list, or hands back the same reference when the input is null or empty. Every
     * item must be an OfficialSearchItem, or the cast throws ClassCastException.
     */
    public List<SearchItem> filterEntPspDisturb(List<SearchItem> originResult) {
        if (originResult == null || originResult.size() == 0) {
            return originResult;
        }
        List<SearchItem> disturbed = new ArrayList<>();
        for (SearchItem item : originResult) {
            OfficialSearchItem pspItem = (OfficialSearchItem) item;
            if (ConversationUtils.isEntPspAndDisturb(pspItem.getPspId(), pspItem.getConversationId())) {
                disturbed.add(pspItem);
            }
        }

        return disturbed;
    }
}
