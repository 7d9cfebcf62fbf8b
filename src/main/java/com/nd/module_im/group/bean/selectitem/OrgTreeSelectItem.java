/*
 * Opens the organisation tree page through App Factory when its entry on the member-select screen
 * is tapped, and titles the entry with the org string.
 */
package com.nd.module_im.group.bean.selectitem;

import android.app.Activity;

import com.nd.module_im.R;
import com.nd.module_im.group.bean.ContactGroupItem;
import com.nd.smartcan.appfactory.AppFactory;

/**
 * The select entry of the organisation tree.
 */
public class OrgTreeSelectItem extends ContactGroupItem {
    /**
     * The cmp address of the org tree page.
     */
    static final String ORG_TREE_PAGE = "cmp://com.nd.social.im/org_tree";

    @Override
    public String getTitle(Activity activity) {
        return activity.getString(R.string.im_chat_org);
    }

    @Override
    public void open(Activity activity) {
        AppFactory.instance().goPage(activity, ORG_TREE_PAGE);
    }
}
