package nd.sdp.android.im.core.entityGroup;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk.im.message.ForwardMessage;

/**
 * The messages of a multi-forward message, as posted to the server.
 */
public class ForwardMessageBeanList {
    @JsonProperty("messages")
    public List<ForwardMessage> messages = new ArrayList<>();
}
