package nd.sdp.android.im.contact.group;

import android.content.Context;
import android.content.SharedPreferences;

import com.nd.smartcan.core.restful.ResourceException;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.core.http.IMRestClient;
import nd.sdp.android.im.sdk.group.Group;

/**
 * The group data of one account: the list sync state (revision and time) and the list cache kept
 * in preferences, and the group REST calls.
 */
public class GroupOperator {
    private final String account;
    private final SharedPreferences prefs;

    /** the server's group list revision */
    public static class GroupSynRev {
        public long groupRev;
    }

    GroupOperator(Context context, String account) {
        this.account = account;
        this.prefs = context.getSharedPreferences("im_group_" + account, Context.MODE_PRIVATE);
    }

    /** the revision of the last sync, -1 when there was none */
    public long getGroupSynRevLocal() {
        return prefs.getLong("group_rev", -1);
    }

    public void saveGroupSynRev(long rev) {
        prefs.edit().putLong("group_rev", rev).apply();
    }

    public long getGroupSynTime() {
        return prefs.getLong("group_syn_time", 0);
    }

    public void saveGroupSynTime(long time) {
        prefs.edit().putLong("group_syn_time", time).apply();
    }

    /** asks the server for the current revision of a user's group list */
    public GroupSynRev getGroupSynRev(String uri) throws ResourceException {
        GroupSynRev rev = new GroupSynRev();
        rev.groupRev = IMRestClient.get("groups/revision?uid=" + uri).optLong("rev");
        return rev;
    }

    /** all groups of the account */
    public List<Group> getAllGroups() throws ResourceException {
        return parse(IMRestClient.get("groups?uid=" + account).optJSONArray("items"));
    }

    /** the groups changed after a revision, dismissed ones marked */
    public List<Group> getChangedGroups(long sinceRev) throws ResourceException {
        return parse(IMRestClient.get("groups?uid=" + account + "&since_rev=" + sinceRev).optJSONArray("items"));
    }

    private static List<Group> parse(JSONArray items) {
        List<Group> list = new ArrayList<>();
        for (int i = 0; items != null && i < items.length(); i++) {
            list.add(Group.fromJson(items.optJSONObject(i)));
        }
        return list;
    }

    public void saveGroupName(long gid, String name) {
        prefs.edit().putString("group_name_" + gid, name).apply();
    }

    public String getGroupName(long gid) {
        return prefs.getString("group_name_" + gid, null);
    }

    public void saveGroupListCache(List<Group> groups) {
        JSONArray array = new JSONArray();
        for (Group g : groups) {
            array.put(g.toJson());
        }
        prefs.edit().putString("group_list", array.toString()).apply();
    }

    public List<Group> loadGroupListCache() {
        try {
            return parse(new JSONArray(prefs.getString("group_list", "[]")));
        } catch (JSONException e) {
            return new ArrayList<>();
        }
    }

}
