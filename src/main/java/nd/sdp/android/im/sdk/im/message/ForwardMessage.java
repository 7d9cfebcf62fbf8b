/*
 * One entry of a multi-forward message. Jackson serializes the four JSON-named fields. The second
 * constructor copies them from an existing message. customType is marked JsonIgnore, so it is
 * never written or read.
 */
package nd.sdp.android.im.sdk.im.message;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One message inside a multi-forward message.
 */
public class ForwardMessage {
    @JsonProperty("sender")
    private String sender;
    @JsonProperty("content_type")
    private String contentType;
    @JsonProperty("content")
    private String content;
    @JsonProperty("time")
    private long time;
    /** a custom kind of entry, kept on the client only */
    @JsonIgnore
    private String customType;

    /**
     * Jackson needs a no-argument constructor to build an instance before it sets the fields.
     */
    public ForwardMessage() {
    }

    public ForwardMessage(ISDPMessage message) {
        this.sender = message.getSender();
        this.contentType = message.getContentType();
        // The raw message text is kept unparsed, so the entry can later be read again by its
        // content type string.
        this.content = message.getRawMessage();
        this.time = message.getTime();
    }

    public String getSender() {
        return sender;
    }

    public String getContentType() {
        return contentType;
    }

    public String getContent() {
        return content;
    }

    public long getTime() {
        return time;
    }

    public String getCustomType() {
        return customType;
    }

    public void setCustomType(String customType) {
        this.customType = customType;
    }
}
