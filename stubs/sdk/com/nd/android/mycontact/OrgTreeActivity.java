// Stand-in for the contact (org tree) SDK's tree screen: one department of the signed-in user's
// organisation opened (extra "node_id"), listing its sub-departments, which open the same way, and
// its users.
package com.nd.android.mycontact;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.OrgNode;
import com.nd.smartcan.accountclient.core.Organization;
import com.nd.smartcan.accountclient.core.User;

import java.util.ArrayList;
import java.util.List;

public class OrgTreeActivity extends Activity {
    public static final String EXTRA_NODE_ID = "node_id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        long nodeId = getIntent().getLongExtra(EXTRA_NODE_ID, 0);
        Organization org = UCManager.getInstance().getCurrentUser().getUser().getOrganization();
        OrgNode node = org.getOrgNode(nodeId);
        setTitle(node == null ? "" : node.getNodeName());
        final List<OrgNode> children = org.getChildNodes(nodeId);
        List<String> rows = new ArrayList<>();
        for (OrgNode child : children) {
            rows.add(child.getNodeName());
        }
        for (User user : org.getUsers(nodeId)) {
            rows.add(user.getNickName());
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (position < children.size()) {
                startActivity(new Intent(this, OrgTreeActivity.class).putExtra(EXTRA_NODE_ID, children.get(position).getNodeId()));
            }
        });
        setContentView(list);
    }
}
