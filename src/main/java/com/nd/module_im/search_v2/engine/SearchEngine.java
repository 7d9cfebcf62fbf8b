package com.nd.module_im.search_v2.engine;

import com.nd.module_im.search_v2.model.SearchItem;
import com.nd.module_im.search_v2.pager.SearchPager;

import java.util.List;

/**
 * Runs a search on one source: a page of its matches for a keyword.
 */
public class SearchEngine<T extends SearchItem> {
    private final SearchPager<T> mSource;

    public SearchEngine(SearchPager<T> source) {
        mSource = source;
    }

    /** up to count matches from offset on; called off the main thread */
    public List<T> search(String keyword, int offset, int count) throws Exception {
        return mSource.fetchPage(keyword, offset, count);
    }
}
