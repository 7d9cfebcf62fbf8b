package nd.sdp.android.im.core.policy.noDisturb;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The no-disturb setting of one conversation.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class NoDisturbSimple {
    @JsonProperty("conv_id")
    public String convId;
    /** 1: no disturb, 0: normal */
    @JsonProperty("policy")
    public int policy;
}
