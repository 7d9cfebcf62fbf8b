package nd.sdp.android.im.sdk.group.dataProvider;

import android.content.Context;

import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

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
    public List<String> getProviderFilter() {
        return new ArrayList<>();
    }

    @Override
    public void upDate(Map<String, String> map) {
    }

    @Override
    public void upDate(String key, String value) {
    }

    @Override
    public Integer getInt(String key) {
        return null;
    }

    @Override
    public Float getFloat(String key) {
        return null;
    }

    @Override
    public Long getLong(String key) {
        return null;
    }

    @Override
    public String getString(String key) {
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
