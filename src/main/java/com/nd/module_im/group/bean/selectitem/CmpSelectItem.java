package com.nd.module_im.group.bean.selectitem;

import android.app.Activity;

import com.nd.module_im.group.bean.ContactGroupItem;
import com.nd.smartcan.appfactory.AppFactory;

/**
 * A select entry another component offers: its title string and the cmp:// page it opens.
 */
public class CmpSelectItem extends ContactGroupItem {
    private final int mTitleResId;
    private final String mCmp;

    public CmpSelectItem(int titleResId, String cmp) {
        mTitleResId = titleResId;
        mCmp = cmp;
    }

    public String getCmp() {
        return mCmp;
    }

    @Override
    public String getTitle(Activity activity) {
        return activity.getString(mTitleResId);
    }

    @Override
    public void open(Activity activity) {
        AppFactory.instance().goPage(activity, mCmp);
    }
}
