/*
 * Looks a group up by gid in the in-memory MyGroups list and answers its conversation id and group
 * type as a JSON string, for example {"conv_id":"c9","group_type":0}. Neither the server nor the
 * cache is read, so a group not yet loaded gives null.
 */
package nd.sdp.android.im.sdk.group.dataProvider;

import android.content.Context;

import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;

import org.json.JSONException;
import org.json.JSONObject;

import nd.sdp.android.im.core.utils.StringUtils;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.MyGroups;

/**
 * Answers other components a group's conversation: key gid, value {"conv_id", "group_type"}.
 */
public class GroupConvInfoDataProvider extends KvDataProviderBase {
    public static final String NAME = "com.nd.social.im.GroupConvInfo";

    private final Context context;

    public GroupConvInfoDataProvider(Context context) {
        this.context = context;
    }

    @Override
    public String getProviderName() {
        return NAME;
    }

    @Override
    public String getString(String key) {
        Group group = MyGroups.INSTANCE.getLocalGroupByGid(StringUtils.getLong(key));
        if (group == null) {
            return null;
        }
        try {
            return new JSONObject().put("conv_id", group.getConvid()).put("group_type", group.getGroupType()).toString();
        } catch (JSONException e) {
            // A failed JSON build also returns null, the same answer as an unknown group.
            return null;
        }
    }
}
