package nd.sdp.android.im.sdk.im.conversation;

import java.util.List;

import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * A conversation with a person, group or agent, and its messages kept on this device.
 */
public interface IConversation {
    String getConversationId();

    /** the other side: a uid for P2P, a gid for a group */
    String getChatterURI();

    int getEntityGroupTypeValue();

    EntityGroupType getEntityGroupType();

    /** up to count messages before startMessage (null: the newest), newest first; count 0: all */
    List<ISDPMessage> getEarlierMessages(ISDPMessage startMessage, int count);

    ISDPMessage getLastMessage();

    int getUnreadMessageCount();

    long getUpdateTime();

    void sendMessage(ISDPMessage message);

    /** sends a stored message that failed again (uploading its file first when needed) */
    void resendMessage(ISDPMessage message);

    boolean deleteMessage(ISDPMessage message);

    boolean deleteAllMessages();

    void setAllMessagesRead();

    /** the stored extra of this class, or a new empty one */
    <T extends IConversationExt> T getExtraInfo(Class<T> extClass);

    void saveOrUpdateExtraInfo(IConversationExt ext);

    void deleteExtraInfo(IConversationExt ext);
}
