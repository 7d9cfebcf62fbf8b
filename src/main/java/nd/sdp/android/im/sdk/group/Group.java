/*
 * Group data that fromJson reads from JSON and toJson writes back; fromJson fills defaults for
 * missing keys, and toJson writes every field except the dismissed flag.
 */
package nd.sdp.android.im.sdk.group;

import org.json.JSONException;
import org.json.JSONObject;

import nd.sdp.android.im.sdk.group.enumConst.GroupMsgPolicy;

/**
 * A group the user is a member of.
 */
public class Group {
    private long gid;
    private String convid;
    private String groupName;
    /**
     * Stays Normal until fromJson maps msg_policy, where any value other than 1 also gives Normal.
     */
    private GroupMsgPolicy msgPolicy = GroupMsgPolicy.Normal;
    private int groupType;
    private boolean dismissed;

    public long getGid() {
        return gid;
    }

    public String getConvid() {
        return convid;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public GroupMsgPolicy getMsgPolicy() {
        return msgPolicy;
    }

    public int getGroupType() {
        return groupType;
    }

    /** set in an incremental change list for a group that no longer exists */
    public boolean isDismissed() {
        return dismissed;
    }

    public static Group fromJson(JSONObject o) {
        Group g = new Group();
        g.gid = o.optLong("gid");
        // A missing conv_id stays null rather than an empty string, so the null check in the exit
        // processor skips deleting a conversation.
        g.convid = o.optString("conv_id", null);
        g.groupName = o.optString("group_name", "");
        g.msgPolicy = GroupMsgPolicy.getType(o.optInt("msg_policy"));
        g.groupType = o.optInt("group_type");
        g.dismissed = o.optBoolean("dismissed");
        return g;
    }

    public JSONObject toJson() {
        try {
            // dismissed is not written, so a group written here and read back by fromJson comes
            // back as not dismissed.
            return new JSONObject().put("gid", gid).put("conv_id", convid).put("group_name", groupName)
                    .put("msg_policy", msgPolicy.getValue()).put("group_type", groupType);
        } catch (JSONException e) {
            // put throws only for a null key or a non-finite number, and these fixed keys with
            // integer values give neither, so the checked exception is rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }
}
