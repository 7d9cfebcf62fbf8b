package com.nd.schoollife.ui.common.view.widget.pagination;

import android.app.Activity;

/**
 * A paged list adapter whose rows belong to an activity (they start screens from it).
 */
public abstract class ActivePageCtrlAdapter extends CommonPageCtrlAdapter {
    protected final Activity mActivity;

    public ActivePageCtrlAdapter(Activity activity, ActivePageInfo pageInfo) {
        super(activity, pageInfo);
        mActivity = activity;
    }
}
