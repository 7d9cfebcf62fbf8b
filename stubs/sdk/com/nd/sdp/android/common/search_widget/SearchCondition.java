// Stand-in for the search widget SDK's condition object: one page of one keyword.
package com.nd.sdp.android.common.search_widget;

import android.os.Bundle;

import com.nd.sdp.android.common.search_widget.provider.ISearchCondition;

public class SearchCondition implements ISearchCondition {
    private final String keyword;
    private final int offset;
    private final int count;
    private final SearchMode searchMode;
    private final Bundle extraParams;

    public SearchCondition(String keyword, int offset, int count, SearchMode searchMode, Bundle extraParams) {
        this.keyword = keyword;
        this.offset = offset;
        this.count = count;
        this.searchMode = searchMode;
        this.extraParams = extraParams;
    }

    @Override public String getKeyword() { return keyword; }
    @Override public int getOffset() { return offset; }
    @Override public int getCount() { return count; }
    @Override public SearchMode getSearchMode() { return searchMode; }
    @Override public Bundle getExtraParams() { return extraParams; }
}
