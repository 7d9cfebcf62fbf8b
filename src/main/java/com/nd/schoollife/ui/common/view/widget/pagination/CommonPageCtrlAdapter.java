package com.nd.schoollife.ui.common.view.widget.pagination;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter fed a page at a time: the first page replaces the items, later pages are appended
 * without the items the subclass reports as duplicates.
 */
public abstract class CommonPageCtrlAdapter extends BaseAdapter {
    protected final String TAG = getClass().getSimpleName();
    protected final Context mContext;
    protected final CommonPageInfo mPageInfo;
    private final List<Object> mList = new ArrayList<>();

    public CommonPageCtrlAdapter(Context context, CommonPageInfo pageInfo) {
        mContext = context;
        mPageInfo = pageInfo;
    }

    public List<Object> getList() {
        return mList;
    }

    public CommonPageInfo getPageInfo() {
        return mPageInfo;
    }

    /** applies a page loaded from offset; offset 0 starts the list over */
    public void onPageLoaded(int offset, List<?> page) {
        if (offset == 0) {
            mList.clear();
        }
        int loaded = page == null ? 0 : page.size();
        if (page != null) {
            for (Object item : page) {
                boolean duplicate = false;
                for (Object old : mList) {
                    if (isDuplicate(old, item)) {
                        duplicate = true;
                        break;
                    }
                }
                if (!duplicate) {
                    mList.add(item);
                }
            }
        }
        mPageInfo.onPageLoaded(offset, loaded);
        notifyDataSetChanged();
    }

    protected abstract boolean isDuplicate(Object left, Object right);
}
