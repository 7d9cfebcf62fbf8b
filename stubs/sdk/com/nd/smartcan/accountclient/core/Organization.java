// Stand-in for the UC account SDK: the signed-in user's organisation, its departments and the
// users in each, read from the account settings in assets (uc_account.json). Searches match the
// name (or the user's uid) and ignore case.
package com.nd.smartcan.accountclient.core;

import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class Organization {
    private final List<OrgNode> nodes = new ArrayList<>();
    /** user -> the id of the department the user is in */
    private final Map<User, Long> members = new LinkedHashMap<>();

    public void addNode(OrgNode node) {
        nodes.add(node);
    }

    public void addUser(User user, long nodeId) {
        members.put(user, nodeId);
    }

    private static boolean matches(String text, String keyword) {
        return keyword == null || (text != null && text.toLowerCase(Locale.ROOT).contains(keyword.toLowerCase(Locale.ROOT)));
    }

    private static <T> List<T> page(List<T> all, int offset, int count) {
        return new ArrayList<>(all.subList(Math.min(offset, all.size()), Math.min(offset + count, all.size())));
    }

    /** page pageIndex (count a page) of the departments whose name holds the keyword */
    public List<OrgNode> searchOrgNodes(String keyword, int count, int pageIndex) throws DaoException {
        List<OrgNode> found = new ArrayList<>();
        for (OrgNode node : nodes) {
            if (matches(node.getNodeName(), keyword)) {
                found.add(node);
            }
        }
        return page(found, pageIndex * count, count);
    }

    /** up to count users from offset on whose nickname or uid holds the keyword */
    public List<User> searchUsers(String keyword, int offset, int count) {
        List<User> found = new ArrayList<>();
        for (User user : members.keySet()) {
            if (matches(user.getNickName(), keyword) || matches(String.valueOf(user.getUid()), keyword)) {
                found.add(user);
            }
        }
        return page(found, offset, count);
    }

    public OrgNode getOrgNode(long nodeId) {
        for (OrgNode node : nodes) {
            if (node.getNodeId() == nodeId) {
                return node;
            }
        }
        return null;
    }

    public List<OrgNode> getChildNodes(long nodeId) {
        List<OrgNode> children = new ArrayList<>();
        for (OrgNode node : nodes) {
            if (node.getParentId() == nodeId) {
                children.add(node);
            }
        }
        return children;
    }

    public List<User> getUsers(long nodeId) {
        List<User> users = new ArrayList<>();
        for (Map.Entry<User, Long> member : members.entrySet()) {
            if (member.getValue() == nodeId) {
                users.add(member.getKey());
            }
        }
        return users;
    }
}
