package com.nd.schoollife.ui.common.view.widget.pagination;

/**
 * Paging state of a list: the page size, how many items are loaded and whether more may follow.
 */
public class CommonPageInfo {
    private final int mPageSize;
    private int mOffset;
    private boolean mHasMore = true;

    public CommonPageInfo(int pageSize) {
        mPageSize = pageSize;
    }

    public int getPageSize() {
        return mPageSize;
    }

    /** offset of the next page to load */
    public int getOffset() {
        return mOffset;
    }

    public boolean hasMore() {
        return mHasMore;
    }

    void onPageLoaded(int offset, int loaded) {
        mOffset = offset + loaded;
        mHasMore = loaded >= mPageSize;
    }
}
