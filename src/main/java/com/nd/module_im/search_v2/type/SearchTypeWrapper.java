/*
 * Turns any single SearchPager into a SearchType. It inherits the base search, which reads the
 * source's first page or all of it, depending on the source's isPaged.
 */
package com.nd.module_im.search_v2.type;

import android.content.Context;

import com.nd.module_im.search_v2.pager.SearchPager;

import java.util.Collections;
import java.util.List;

/**
 * A search type made of one source.
 */
public class SearchTypeWrapper<T extends SearchPager> extends SearchType {
    private final T mSource;

    public SearchTypeWrapper(T source, Context context) {
        super(context);
        mSource = source;
    }

    @Override
    public List<? extends SearchPager> getSources() {
        return Collections.singletonList(mSource);
    }
}
