package com.nd.module_im.search_v2.pager;

import com.nd.module_im.search_v2.model.SearchItem;

import java.util.List;

/**
 * One source of search results, read a page at a time (or all at once when not paged).
 */
public interface SearchPager<T extends SearchItem> {

    boolean isPaged();

    /** up to count items matching the keyword, from offset on; called off the main thread */
    List<T> fetchPage(String keyword, int offset, int count) throws Exception;
}
