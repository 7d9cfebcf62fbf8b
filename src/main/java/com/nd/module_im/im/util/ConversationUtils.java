package com.nd.module_im.im.util;

import nd.sdp.android.im.contact.psp.bean.OfficialAccountDetail;
import nd.sdp.android.im.core.utils.StringUtils;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.conversation.IConversationExt_PspTop;
import nd.sdp.android.im.sdk.im.conversation.IConversationExt_Up;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;
import nd.sdp.android.im.sdk.im.noDisturb.NoDisturbManager;
import nd.sdp.android.im.sdk.psp.PspCacheManager;

/**
 * Conversation helpers of the IM module: pins, read state, and what kind of contact a
 * conversation is with.
 */
public final class ConversationUtils {
    /** agents' uris are at or above this value */
    public static final long AGENT_URI_MIN = 281474976710656L;

    private ConversationUtils() {
    }

    /** the time the conversation was pinned, 0 when it is not */
    public static long getTopTime(IConversation conversation) {
        if (conversation == null) {
            return 0;
        }
        IConversationExt_Up up = conversation.getExtraInfo(IConversationExt_Up.class);
        return up == null ? 0 : up.getUpTime();
    }

    /** the time an official account pinned its conversation through a message, 0 when it did not */
    public static long getPspMessageTopTime(IConversation conversation) {
        if (conversation == null) {
            return 0;
        }
        IConversationExt_PspTop top = conversation.getExtraInfo(IConversationExt_PspTop.class);
        return top == null ? 0 : top.getTopTime();
    }

    /** pins (true) or unpins the conversation */
    public static void switchTopTime(IConversation conversation, boolean top) {
        if (conversation == null) {
            return;
        }
        IConversationExt_Up up = conversation.getExtraInfo(IConversationExt_Up.class);
        up.setUpTime(top ? System.currentTimeMillis() : 0);
        conversation.saveOrUpdateExtraInfo(up);
    }

    public static void setAllMessageRead(String conversationId) {
        IConversation conversation = _IMManager.instance.getConversation(conversationId);
        if (conversation != null) {
            conversation.setAllMessagesRead();
        }
    }

    /** whether the conversation is with an agent (P2P with an agent uri) */
    public static boolean isAgent(IConversation conversation) {
        return conversation != null && conversation.getEntityGroupType() == EntityGroupType.P2P
                && StringUtils.getLong(conversation.getChatterURI()) >= AGENT_URI_MIN;
    }

    /** whether the agent's conversation (its owner id) is set to no-disturb */
    public static boolean isAgentAndDisturb(String agentId, String ownerId) {
        return isAgentAndDisturb(_IMManager.instance.getConversation(ownerId));
    }

    public static boolean isAgentAndDisturb(IConversation conversation) {
        return isAgent(conversation) && NoDisturbManager.INSTANCE.isNoDisturb(conversation.getConversationId());
    }

    /** the official account the conversation is with, or null */
    public static OfficialAccountDetail getPsp(IConversation conversation) {
        if (conversation == null || conversation.getEntityGroupType() != EntityGroupType.P2P) {
            return null;
        }
        long uri = StringUtils.getLong(conversation.getChatterURI());
        return uri == 0 ? null : PspCacheManager.getInstance().getByUri(uri);
    }

    /** whether the conversation (if any) with an official account is an ENT account's set to no-disturb */
    public static boolean isEntPspAndDisturb(long pspId, String conversationId) {
        return conversationId != null && isEntPspAndDisturb(_IMManager.instance.getConversation(conversationId));
    }

    public static boolean isEntPspAndDisturb(IConversation conversation) {
        OfficialAccountDetail psp = getPsp(conversation);
        return psp != null && "ENT".equals(psp.getType()) && NoDisturbManager.INSTANCE.isNoDisturb(conversation.getConversationId());
    }
}
