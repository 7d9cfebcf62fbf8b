/*
 * Represents one conversation as a thin handle that keeps only its id, chatter, type and update
 * time, and passes every message and extra-info operation to the owning ConversationManager, keyed
 * by its conversation id. The manager creates these handles and is the only writer of updateTime,
 * which it raises when a newer message is stored; nothing here reads the database directly.
 */
package nd.sdp.android.im.core.im.conversation;

import java.util.List;

import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.conversation.IConversationExt;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * A conversation; its messages and extras live in the store of the ConversationManager.
 */
public class ConversationImpl implements IConversation {
    private final ConversationManager manager;
    private final String conversationId;
    private final String chatterURI;
    private final EntityGroupType entityGroupType;
    /**
     * Package-visible so the manager can raise it when a message is inserted; the conversation
     * list is sorted newest first by this value.
     */
    long updateTime;

    ConversationImpl(ConversationManager manager, String conversationId, String chatterURI, EntityGroupType type, long updateTime) {
        this.manager = manager;
        this.conversationId = conversationId;
        this.chatterURI = chatterURI;
        this.entityGroupType = type;
        this.updateTime = updateTime;
    }

    @Override
    public String getConversationId() {
        return conversationId;
    }

    @Override
    public String getChatterURI() {
        return chatterURI;
    }

    @Override
    public int getEntityGroupTypeValue() {
        return entityGroupType.getValue();
    }

    @Override
    public EntityGroupType getEntityGroupType() {
        return entityGroupType;
    }

    @Override
    public List<ISDPMessage> getEarlierMessages(ISDPMessage startMessage, int count) {
        // Returns messages older than startMessage, newest first, at most count of them; a null
        // start begins at the newest message, and a count of 0 or less means no limit.
        return manager.queryMessages(conversationId, startMessage, count);
    }

    @Override
    public ISDPMessage getLastMessage() {
        // Reuses the history query with no start and a limit of one, so the newest time wins and,
        // for equal times, the row inserted later.
        List<ISDPMessage> last = manager.queryMessages(conversationId, null, 1);
        return last.isEmpty() ? null : last.get(0);
    }

    @Override
    public int getUnreadMessageCount() {
        return manager.countUnread(conversationId);
    }

    @Override
    public long getUpdateTime() {
        return updateTime;
    }

    @Override
    public void sendMessage(ISDPMessage message) {
        manager.sendMessage(this, message);
    }

    @Override
    public void resendMessage(ISDPMessage message) {
        manager.resendMessage(this, message);
    }

    @Override
    public boolean deleteMessage(ISDPMessage message) {
        return manager.deleteMessage(this, message);
    }

    @Override
    public boolean deleteAllMessages() {
        return manager.deleteAllMessages(this);
    }

    @Override
    public void setAllMessagesRead() {
        manager.setAllMessagesRead(conversationId);
    }

    @Override
    public <T extends IConversationExt> T getExtraInfo(Class<T> extClass) {
        return manager.getExtraInfo(conversationId, extClass);
    }

    @Override
    public void saveOrUpdateExtraInfo(IConversationExt ext) {
        manager.saveExtraInfo(conversationId, ext);
    }

    @Override
    public void deleteExtraInfo(IConversationExt ext) {
        manager.deleteExtraInfo(conversationId, ext);
    }
}
