package com.nd.module_im.search_v2.model;

import android.content.Context;
import android.view.View;

import rx.Observable;

/**
 * A search result: its id (results with the same id are shown once), its title, the row it binds
 * and what a tap on it does.
 */
public abstract class SearchItem {

    public abstract String getId();

    public abstract Observable<CharSequence> getTitle(Context context);

    /** binds the item's data to one of its row's views (the row or the avatar) */
    public void bindView(View view) {
        view.setTag(this);
    }

    /** what a tap on the item's avatar does */
    public void onClick(View view) {
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SearchItem && o.getClass() == getClass() && getId().equals(((SearchItem) o).getId());
    }

    @Override
    public int hashCode() {
        return getId().hashCode();
    }
}
