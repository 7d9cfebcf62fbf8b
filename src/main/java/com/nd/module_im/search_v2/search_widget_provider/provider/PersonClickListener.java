/*
 * Click handler for a person search result that passes the clicked view and its bound item to the
 * provider's onSearchResultClick.
 */
package com.nd.module_im.search_v2.search_widget_provider.provider;

import android.view.View;

import com.nd.module_im.search_v2.model.SearchItem;

class PersonClickListener implements View.OnClickListener {

    private PersonProvider provider;
    private SearchItem item;

    PersonClickListener(PersonProvider provider, SearchItem item) {
        this.provider = provider;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        provider.onSearchResultClick(view, item);
    }
}
