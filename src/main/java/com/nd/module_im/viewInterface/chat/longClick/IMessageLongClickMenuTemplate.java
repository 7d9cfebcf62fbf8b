/*
 * Declares one menu builder per message content kind; each takes the message and returns its
 * long-press entries. DefaultMessageLongClickMenuFactory picks which builder to call from the
 * message's ContentType, and only the video builder also receives a Context.
 */
package com.nd.module_im.viewInterface.chat.longClick;

import android.content.Context;

import java.util.List;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * The long-press menu of each content type; a message of another type gets an empty menu.
 */
public interface IMessageLongClickMenuTemplate {
    List<IChatListLongClickMenu> createSystemP2PMenus(ISDPMessage message);

    List<IChatListLongClickMenu> createMultiForwardMenus(ISDPMessage message);

    List<IChatListLongClickMenu> createShakeMenus(ISDPMessage message);

    List<IChatListLongClickMenu> createDirectoryMenus(ISDPMessage message);

    List<IChatListLongClickMenu> createSystemPsPArticleMenus(ISDPMessage message);

    List<IChatListLongClickMenu> createFileMenus(ISDPMessage message);

    List<IChatListLongClickMenu> createPCFileMenus(ISDPMessage message);

    List<IChatListLongClickMenu> createTextMenus(ISDPMessage message);

    List<IChatListLongClickMenu> createSmileyMenus(ISDPMessage message);

    List<IChatListLongClickMenu> createPictureMenus(ISDPMessage message);

    List<IChatListLongClickMenu> createRichMenus(ISDPMessage message);

    List<IChatListLongClickMenu> createVideoMenus(Context context, ISDPMessage message);

    List<IChatListLongClickMenu> createBoxMenus(ISDPMessage message);

    List<IChatListLongClickMenu> createLinkMenus(ISDPMessage message);

    /**
     * The default factory also calls this for every content type it has no case for, so an
     * implementation here gets messages that are not audio as well.
     */
    List<IChatListLongClickMenu> createAudioMenus(ISDPMessage message);
}
