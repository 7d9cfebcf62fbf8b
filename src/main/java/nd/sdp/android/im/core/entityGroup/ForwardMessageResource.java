package nd.sdp.android.im.core.entityGroup;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The server's record of a posted multi-forward message list.
 */
public class ForwardMessageResource {
    @JsonProperty("resource_id")
    public String resourceId;
    @JsonProperty("count")
    public int count;
}
