package com.nd.module_im.viewInterface.chat.longClick;

import android.content.Context;

import java.util.List;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * The long-press menu of a message in a chat.
 */
public interface IMessageLongClickMenuFactory {
    List<IChatListLongClickMenu> getMenus(Context context, ISDPMessage message);
}
