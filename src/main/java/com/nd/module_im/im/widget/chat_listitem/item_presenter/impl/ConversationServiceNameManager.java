package com.nd.module_im.im.widget.chat_listitem.item_presenter.impl;

import nd.sdp.android.im.common.transmit.enumConst.TransmitFileType;
import nd.sdp.android.im.common.transmit.request.groupFile.GroupFileTransmitConfig;
import nd.sdp.android.im.common.transmit.request.normal.TransmitConfig;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;

/**
 * The content-service service a conversation's files are stored in: group files in the group
 * service, everything else in the conversation service.
 */
public enum ConversationServiceNameManager {
    INSTANCE;

    public String getServiceName(String conversationId, TransmitFileType type) {
        IConversation conversation = _IMManager.instance.getConversation(conversationId);
        if (conversation != null && conversation.getEntityGroupType() == EntityGroupType.GROUP && type == TransmitFileType.FILE) {
            return GroupFileTransmitConfig.getGroupServiceName(conversation.getChatterURI());
        }
        return TransmitConfig.getServiceName();
    }
}
