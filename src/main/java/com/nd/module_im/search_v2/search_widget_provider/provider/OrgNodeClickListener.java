/*
 * Click handler for an organization-node search result. It opens the organization tree in the
 * clicked view's context, expanded to the node's id.
 */
package com.nd.module_im.search_v2.search_widget_provider.provider;

import android.view.View;

import com.nd.android.mycontact.OrgTreeManager;
import com.nd.smartcan.accountclient.core.OrgNode;

class OrgNodeClickListener implements View.OnClickListener {

    private OrgNodeProvider provider;
    private OrgNode node;

    OrgNodeClickListener(OrgNodeProvider provider, OrgNode node) {
        this.provider = provider;
        this.node = node;
    }

    @Override
    public void onClick(View v) {
        OrgTreeManager.getInstance().openOrgTreeWithExpandNode(v.getContext(), node.getNodeId());
    }
}
