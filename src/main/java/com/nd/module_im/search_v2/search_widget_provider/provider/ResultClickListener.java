/*
 * Click listener set on a result row's resultView. It passes the item captured at bind time to the
 * provider's onSearchResultClick, which subclasses implement.
 */
package com.nd.module_im.search_v2.search_widget_provider.provider;

import android.view.View;

import com.nd.module_im.search_v2.model.SearchItem;
import com.nd.sdp.imapp.fix.Hack;

class ResultClickListener implements View.OnClickListener {

    final BaseSearchProvider provider;
    final SearchItem item;

    ResultClickListener(BaseSearchProvider baseSearchProvider, SearchItem searchItem) {
        this.provider = baseSearchProvider;
        this.item = searchItem;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public void onClick(View view) {
        this.provider.onSearchResultClick(view, this.item);
    }
}
