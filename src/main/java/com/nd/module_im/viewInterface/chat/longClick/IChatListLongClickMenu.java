package com.nd.module_im.viewInterface.chat.longClick;

import android.content.Context;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * An entry of a message's long-press menu.
 */
public interface IChatListLongClickMenu {
    String getTitle(Context context);

    void onClick(Context context, ISDPMessage message);
}
