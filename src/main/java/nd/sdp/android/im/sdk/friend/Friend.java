/*
 * A friend record that Jackson reads from the server's JSON; keys not listed are ignored, and
 * missing ones stay null.
 */
package nd.sdp.android.im.sdk.friend;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A friend of the signed-in user.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Friend {
    @JsonProperty("friend_uid")
    private String friendUid;
    @JsonProperty("remark")
    private String remark;

    public String getFriendUid() {
        return friendUid;
    }

    public String getRemark() {
        return remark;
    }
}
