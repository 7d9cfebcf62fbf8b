// Stand-in for the UC account SDK: a department (node) of the organisation, read from the account
// settings in assets (uc_account.json).
package com.nd.smartcan.accountclient.core;

public class OrgNode {
    private final long nodeId;
    private final String nodeName;
    private final long parentId;

    public OrgNode(long nodeId, String nodeName, long parentId) {
        this.nodeId = nodeId;
        this.nodeName = nodeName;
        this.parentId = parentId;
    }

    public long getNodeId() {
        return nodeId;
    }

    public String getNodeName() {
        return nodeName;
    }

    public long getParentId() {
        return parentId;
    }
}
