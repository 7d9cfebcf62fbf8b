// Stand-in for the contact (org tree) SDK's manager: keeps the settings provider the host
// component gives it, and opens the tree at a department (OrgTreeActivity).
package com.nd.android.mycontact;

import android.content.Context;
import android.content.Intent;

public class OrgTreeManager {
    private static final OrgTreeManager INSTANCE = new OrgTreeManager();

    private IOrgConfigProvider orgConfigProvider;

    public static OrgTreeManager getInstance() {
        return INSTANCE;
    }

    public void setOrgConfigProvider(IOrgConfigProvider provider) {
        this.orgConfigProvider = provider;
    }

    public IOrgConfigProvider getOrgConfigProvider() {
        return orgConfigProvider;
    }

    public void openOrgTreeWithExpandNode(Context context, long nodeId) {
        Intent intent = new Intent(context, OrgTreeActivity.class).putExtra(OrgTreeActivity.EXTRA_NODE_ID, nodeId);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
