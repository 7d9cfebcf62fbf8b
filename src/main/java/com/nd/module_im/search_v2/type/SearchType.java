package com.nd.module_im.search_v2.type;

import android.content.Context;

import com.nd.module_im.search_v2.model.SearchItem;
import com.nd.module_im.search_v2.pager.SearchPager;

import java.util.ArrayList;
import java.util.List;

/**
 * A kind of search (agents, groups, contacts ...): the sources it reads. {@link #search} reads all
 * of them; {@link #searchCached} answers from what is known at once, or null.
 */
public abstract class SearchType {
    protected final Context mContext;

    public SearchType(Context context) {
        mContext = context;
    }

    public abstract List<? extends SearchPager> getSources();

    /** every source's matches; with paged, only each source's first page */
    public List<? extends SearchItem> search(Context context, String keyword, boolean paged) {
        List<SearchItem> result = new ArrayList<>();
        for (SearchPager<?> pager : getSources()) {
            try {
                result.addAll(pager.fetchPage(keyword, 0, paged && pager.isPaged() ? 20 : Integer.MAX_VALUE));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public List<? extends SearchItem> searchCached(Context context, String keyword, boolean paged) {
        return null;
    }
}
