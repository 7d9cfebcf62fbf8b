/*
 * Maps a conversation id to its group by scanning the in-memory MyGroups list, and answers the gid
 * and name as a JSON string, such as {"gid":1001,"group_name":"Team"}. It returns null when no
 * loaded group has that conversation.
 */
package nd.sdp.android.im.sdk.group.dataProvider;

import android.content.Context;

import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;

import org.json.JSONException;
import org.json.JSONObject;

import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.MyGroups;

/**
 * Answers other components the group of a conversation: key conversation id, value {"gid", "group_name"}.
 */
public class GroupSessionDataProvider extends KvDataProviderBase {
    public static final String NAME = "com.nd.social.im.GroupSession";

    private final Context context;

    public GroupSessionDataProvider(Context context) {
        this.context = context;
    }

    @Override
    public String getProviderName() {
        return NAME;
    }

    @Override
    public String getString(String key) {
        // A null key never matches, because getGroupByConversationId skips the comparison for
        // null.
        Group group = MyGroups.INSTANCE.getGroupByConversationId(key);
        if (group == null) {
            return null;
        }
        try {
            return new JSONObject().put("gid", group.getGid()).put("group_name", group.getGroupName()).toString();
        } catch (JSONException e) {
            return null;
        }
    }
}
