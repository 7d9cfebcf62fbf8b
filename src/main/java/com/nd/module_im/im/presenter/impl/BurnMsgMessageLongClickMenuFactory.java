/*
 * Builds the long-press menu for burn-after-read chats, where each message gets a menu with only
 * the delete entry.
 */
package com.nd.module_im.im.presenter.impl;

import com.nd.module_im.viewInterface.chat.longClick.IChatListLongClickMenu;
import com.nd.module_im.viewInterface.chat.longClick.IMessageLongClickMenuFactory;
import com.nd.module_im.viewInterface.chat.longClick.MessageLongClickMenuBuilder;

import java.util.List;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * Long-press menu in burn-after-read chats: messages can only be deleted, not copied or forwarded.
 */
public class BurnMsgMessageLongClickMenuFactory implements IMessageLongClickMenuFactory {
    @Override
    public List<IChatListLongClickMenu> getMenus(android.content.Context context, ISDPMessage message) {
        // The builder starts from the pressed message and adds only the delete item before
        // building the list.
        return new MessageLongClickMenuBuilder(message).buildMenuItemDelete().build();
    }
}
