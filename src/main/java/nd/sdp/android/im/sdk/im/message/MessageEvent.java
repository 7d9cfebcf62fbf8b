package nd.sdp.android.im.sdk.im.message;

/**
 * A change to the messages of a conversation, as told to the observers of _IMManager.
 */
public class MessageEvent {
    public enum Type {
        /** a message of another user arrived */
        RECEIVED,
        /** this user sent a message */
        SENT,
        /** a message's status or content changed */
        CHANGED,
        DELETED,
        /** all messages of the conversation were deleted */
        CLEARED
    }

    private final Type type;
    private final String conversationId;
    private final ISDPMessage message;

    public MessageEvent(Type type, String conversationId, ISDPMessage message) {
        this.type = type;
        this.conversationId = conversationId;
        this.message = message;
    }

    public Type getType() {
        return type;
    }

    public String getConversationId() {
        return conversationId;
    }

    public ISDPMessage getMessage() {
        return message;
    }
}
