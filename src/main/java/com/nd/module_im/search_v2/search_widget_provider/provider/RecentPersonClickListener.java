/*
 * Click listener that sends the bound item to RecentPersonProvider.onSearchResultClick, which
 * opens a chat with that contact. It is attached to each row's container during bind.
 */
package com.nd.module_im.search_v2.search_widget_provider.provider;

import android.view.View;

import com.nd.module_im.search_v2.model.SearchItem;
import com.nd.sdp.imapp.fix.Hack;

class RecentPersonClickListener implements View.OnClickListener {

    final RecentPersonProvider provider;
    final SearchItem item;

    RecentPersonClickListener(RecentPersonProvider recentPersonProvider, SearchItem searchItem) {
        this.provider = recentPersonProvider;
        this.item = searchItem;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public void onClick(View view) {
        this.provider.onSearchResultClick(view, this.item);
    }
}
