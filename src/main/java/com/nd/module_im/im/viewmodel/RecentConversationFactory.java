/*
 * Turns a stored conversation into a row of the recent-conversation list. The factory rejects a
 * conversation that has no id. Otherwise it wraps the conversation in a row that reads its pin
 * time and latest message once, when the row is built. Sorting, titles and contents all come from
 * that row, so the pin or latest message of an older row does not follow later changes. equals
 * compares id, pin time, time and unread count, so a list diff sees a changed row as a different
 * item.
 */
package com.nd.module_im.im.viewmodel;

import android.content.Context;
import android.support.annotation.NonNull;

import com.nd.module_im.R;
import com.nd.module_im.contactCache.ContactCacheManagerProxy;
import com.nd.module_im.im.util.ConversationUtils;

import nd.sdp.android.im.core.utils.StringUtils;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;
import nd.sdp.android.im.sdk.im.message.IFileMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.ITextMessage;

/**
 * Makes the row of a conversation.
 */
public class RecentConversationFactory {
    /** the conversation cannot be shown as a row */
    public static class CreateRecentConversationException extends Exception {
        public CreateRecentConversationException(String message) {
            super(message);
        }
    }

    public IRecentConversation create(IConversation conversation) throws CreateRecentConversationException {
        // The row's equals and hashCode call methods on the conversation id, so a missing id is
        // rejected here instead.
        if (conversation == null || conversation.getConversationId() == null) {
            throw new CreateRecentConversationException("no conversation");
        }
        return new RecentConversation(conversation);
    }

    static final class RecentConversation implements IRecentConversation {
        private final IConversation conversation;
        private final long topTime;
        private final ISDPMessage last;

        RecentConversation(IConversation conversation) {
            this.conversation = conversation;
            // The row is pinned by whichever is later: the user's own pin or an official account's
            // pin sent in a message; 0 for both means unpinned.
            this.topTime = Math.max(ConversationUtils.getTopTime(conversation), ConversationUtils.getPspMessageTopTime(conversation));
            // The latest message is taken once, so the content and time of this row keep that
            // snapshot.
            this.last = conversation.getLastMessage();
        }

        @Override
        public String getConversationId() {
            return conversation.getConversationId();
        }

        @Override
        public IConversation getConversation() {
            return conversation;
        }

        @Override
        public String getTitle(Context context) {
            String chatter = conversation.getChatterURI();
            if (conversation.getEntityGroupType() == EntityGroupType.GROUP) {
                // A group's name comes from the local group cache, falling back to a generic group
                // text when the group is not there.
                Group group = MyGroups.INSTANCE.getLocalGroupByGid(StringUtils.getLong(chatter));
                return group != null ? group.getGroupName() : context.getString(R.string.im_chat_group);
            }
            // Waits for the first name the contact cache emits for the chatter uri, and uses its
            // text as the title.
            return ContactCacheManagerProxy.getInstance().getChatterName(chatter).toBlocking().first().toString();
        }

        @Override
        public String getContent() {
            if (last instanceof ITextMessage) {
                return ((ITextMessage) last).getText();
            }
            if (last instanceof IFileMessage) {
                return ((IFileMessage) last).getFile().getName();
            }
            return "";
        }

        @Override
        public int getUnreadCount() {
            return conversation.getUnreadMessageCount();
        }

        @Override
        public long getTopTime() {
            return topTime;
        }

        @Override
        public long getTime() {
            // A conversation without messages is placed by its own update time.
            return last != null ? last.getTime() : conversation.getUpdateTime();
        }

        @Override
        public void delete() {
            _IMManager.instance.deleteConversation(getConversationId());
        }

        @Override
        public int compareTo(@NonNull IRecentConversation other) {
            // Pinned rows sort first, the later pin first; for example pin times 500 and 0 give
            // Long.compare(0, 500) = -1, so the pinned row comes first.
            if (topTime != other.getTopTime()) {
                return Long.compare(other.getTopTime(), topTime);
            }
            // Rows with equal pin times sort by time, the newest first.
            return Long.compare(other.getTime(), getTime());
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof RecentConversation && ((RecentConversation) o).getConversationId().equals(getConversationId())
                    && ((RecentConversation) o).topTime == topTime && ((RecentConversation) o).getTime() == getTime()
                    && ((RecentConversation) o).getUnreadCount() == getUnreadCount();
        }

        @Override
        public int hashCode() {
            // Only the id is hashed; rows that are equal share an id, so equal rows always hash
            // alike.
            return getConversationId().hashCode();
        }
    }
}
