package nd.sdp.android.im.sdk.im.message.search;

import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * A message a search found, with the conversation it is in.
 */
public interface ISearchedMessage {
    ISDPMessage getMessage();

    String getConversationId();

    EntityGroupType getEntityGroupType();

    void setEntityGroupType(EntityGroupType type);

    /** the other side of the conversation */
    String getChatterUri();

    void setChatterUri(String chatterUri);

    boolean isFromServer();
}
