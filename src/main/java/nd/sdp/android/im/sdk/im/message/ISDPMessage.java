package nd.sdp.android.im.sdk.im.message;

import nd.sdp.android.im.sdk.im.enumConst.MessageStatus;

/**
 * A message of a conversation.
 */
public interface ISDPMessage {
    String getLocalMsgId();

    long getMsgId();

    String getConversationId();

    /** the server string of the content type, see ContentType */
    String getContentType();

    String getSender();

    long getTime();

    MessageStatus getStatus();

    boolean isFromSelf();

    boolean isRead();

    String getRawMessage();

    String getExtraValue(String key);

    /** sets an extra value; save also writes it to the message store */
    void addExtValue(String key, String value, boolean save);
}
