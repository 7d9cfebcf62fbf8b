package nd.sdp.android.im.sdk.group;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import nd.sdp.android.im.contact.group.GroupFactory;

/**
 * The groups of the signed-in user, kept in memory and cached by the group operator.
 */
public class MyGroups {
    public static final MyGroups INSTANCE = new MyGroups();

    private final Map<Long, Group> groups = new LinkedHashMap<>();

    private MyGroups() {
    }

    public static MyGroups getInstance() {
        return INSTANCE;
    }

    /** reads the cached group list of an account */
    public void loadCache(Context context, String account) {
        setGroups(GroupFactory.getGroupOperator(context, account).loadGroupListCache());
    }

    public synchronized List<Group> getGroupList() {
        return new ArrayList<>(groups.values());
    }

    public synchronized Group getLocalGroupByGid(long gid) {
        return groups.get(gid);
    }

    public synchronized Group getGroupByConversationId(String conversationId) {
        for (Group g : groups.values()) {
            if (conversationId != null && conversationId.equals(g.getConvid())) {
                return g;
            }
        }
        return null;
    }

    public synchronized void setGroups(List<Group> list) {
        groups.clear();
        mergeGroups(list);
    }

    /** adds or replaces the groups of the list and drops the dismissed ones */
    public synchronized void mergeGroups(List<Group> list) {
        for (Group g : list) {
            if (g.isDismissed()) {
                groups.remove(g.getGid());
            } else {
                groups.put(g.getGid(), g);
            }
        }
    }

    public synchronized Group removeGroup(long gid) {
        return groups.remove(gid);
    }
}
