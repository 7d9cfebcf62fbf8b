/*
 * A member's group id, user id and role id, which Jackson reads from the server's member JSON;
 * unknown keys are ignored and missing numbers stay 0.
 */
package nd.sdp.android.im.sdk.group;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A member of a group and its role there.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GroupMember {
    @JsonProperty("gid")
    private long gid;
    @JsonProperty("uid")
    private String uid;
    @JsonProperty("role_id")
    private long roleId;

    public long getGid() {
        return gid;
    }

    public String getUid() {
        return uid;
    }

    public long getRoleId() {
        return roleId;
    }
}
