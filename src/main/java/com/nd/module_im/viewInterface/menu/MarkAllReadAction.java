/*
 * Action started by MarkReadConversationItem through RxUtils.startAction. It marks every message
 * of the item's conversation as read via ConversationUtils, reading the conversation id when it
 * runs.
 */
package com.nd.module_im.viewInterface.menu;

import com.nd.module_im.im.util.ConversationUtils;
import com.nd.sdp.imapp.fix.Hack;

import rx.functions.Action0;

class MarkAllReadAction implements Action0 {
    final MarkReadConversationItem item;

    MarkAllReadAction(MarkReadConversationItem item) {
        this.item = item;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void call() {
        ConversationUtils.setAllMessageRead(item.recentConversation.getConversationId());
    }
}
