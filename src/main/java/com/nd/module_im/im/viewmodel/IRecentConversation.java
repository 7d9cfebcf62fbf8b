package com.nd.module_im.im.viewmodel;

import android.content.Context;

import nd.sdp.android.im.sdk.im.conversation.IConversation;

/**
 * A row of the recent-conversation list; rows sort pinned first (latest pin first), then by the
 * latest activity.
 */
public interface IRecentConversation extends Comparable<IRecentConversation> {
    String getConversationId();

    IConversation getConversation();

    /** the name shown for the other side */
    String getTitle(Context context);

    /** the text of the latest message, "" when there is none */
    String getContent();

    int getUnreadCount();

    /** the pin time, 0 when not pinned */
    long getTopTime();

    long getTime();

    /** removes the conversation from this device */
    void delete();
}
