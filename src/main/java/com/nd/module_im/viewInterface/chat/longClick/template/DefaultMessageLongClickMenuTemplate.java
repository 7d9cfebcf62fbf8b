/*
 * Builds the long-click menu for a chat message, with one factory method per message content type.
 * Each method first checks that the message is non-null and that getMessageType parses to that
 * method's type; otherwise it returns a new empty list. On a match it asks
 * MessageLongClickMenuBuilder for a fixed sequence of items and returns what build() produces.
 * Delete is requested in every menu, and where More is requested it always comes directly after
 * Delete as the last call. Subclasses can override getMessageType to change how the type is read.
 */
package com.nd.module_im.viewInterface.chat.longClick.template;

import android.content.Context;

import com.nd.module_im.viewInterface.chat.longClick.IChatListLongClickMenu;
import com.nd.module_im.viewInterface.chat.longClick.IMessageLongClickMenuTemplate;
import com.nd.module_im.viewInterface.chat.longClick.MessageLongClickMenuBuilder;
import com.nd.sdp.imapp.fix.Hack;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk.im.enumConst.ContentType;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * Holds no fields, so one instance can serve any number of messages and threads.
 */
public class DefaultMessageLongClickMenuTemplate implements IMessageLongClickMenuTemplate{

    public DefaultMessageLongClickMenuTemplate() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public List<IChatListLongClickMenu> createSystemP2PMenus(ISDPMessage message) {
        // The null test must come first, because getMessageType calls message.getContentType() and
        // would throw on null; any type other than SYSTEM gets a fresh, empty ArrayList.
        if (message == null || ContentType.SYSTEM != getMessageType(message)) {
            return new ArrayList<>();
        }
        // System messages offer only deletion, with no More item.
        return new MessageLongClickMenuBuilder(message)
                .buildMenuItemDelete()
                .build();
    }

    @Override
    public List<IChatListLongClickMenu> createMultiForwardMenus(ISDPMessage message) {
        if (message == null || ContentType.ASSOCIATE != getMessageType(message)) {
            return new ArrayList<>();
        }
        // Combined forwarded (ASSOCIATE) messages can be forwarded, recalled and collected, but
        // not copied or shared.
        return  new MessageLongClickMenuBuilder(message)
                .buildMenuItemForward()
                .buildMenuItemRecall()
                .buildMenuItemCollection()
                .buildMenuItemDelete()
                .buildMenuItemMore()
                .build();
    }

    @Override
    public List<IChatListLongClickMenu> createShakeMenus(ISDPMessage message) {
        // Shake menus are chosen by the CONTROL content type, so every CONTROL message gets this
        // delete-and-more menu.
        if (message == null || ContentType.CONTROL != getMessageType(message)) {
            return new ArrayList<>();
        }
        return  new MessageLongClickMenuBuilder(message)
                .buildMenuItemDelete()
                .buildMenuItemMore()
                .build();
    }

    @Override
    public List<IChatListLongClickMenu> createDirectoryMenus(ISDPMessage message) {
        if (message == null || ContentType.DIRECTORY != getMessageType(message)) {
            return new ArrayList<>();
        }
        // Directory messages, like system and box messages, offer deletion alone.
        return new MessageLongClickMenuBuilder(message)
                .buildMenuItemDelete()
                .build();
    }

    @Override
    public List<IChatListLongClickMenu> createSystemPsPArticleMenus(ISDPMessage message) {
        if (message == null || ContentType.ARTICLE != getMessageType(message)) {
            return new ArrayList<>();
        }
        // Articles offer forward and collection but no recall, unlike links and files.
        return new MessageLongClickMenuBuilder(message)
                .buildMenuItemForward()
                .buildMenuItemCollection()
                .buildMenuItemDelete()
                .buildMenuItemMore()
                .build();
    }

    @Override
    public List<IChatListLongClickMenu> createFileMenus(ISDPMessage message) {
        if (message == null || ContentType.FILE != getMessageType(message)) {
            return new ArrayList<>();
        }
        // Files and pictures are the only types whose menus request the net-disk forward item.
        return  new MessageLongClickMenuBuilder(message)
                .buildMenuItemForward()
                .buildMenuItemForwardNetDisk()
                .buildMenuItemRecall()
                .buildMenuItemCollection()
                .buildMenuItem2Todo()
                .buildMenuItemDelete()
                .buildMenuItemMore()
                .build();
    }

    @Override
    public List<IChatListLongClickMenu> createPCFileMenus(ISDPMessage message) {
        // PC files are recognised by the STREAM content type, not FILE, and get only delete and
        // more.
        if (message == null || ContentType.STREAM != getMessageType(message)) {
            return new ArrayList<>();
        }
        return  new MessageLongClickMenuBuilder(message)
                .buildMenuItemDelete()
                .buildMenuItemMore()
                .build();
    }

    @Override
    public List<IChatListLongClickMenu> createTextMenus(ISDPMessage message) {
        if (message == null || ContentType.TEXT != getMessageType(message)) {
            return new ArrayList<>();
        }
        // Copy and assign are requested only for TEXT and RICH messages.
        return new MessageLongClickMenuBuilder(message)
                .buildMenuItemCopy()
                .buildMenuItemForward()
                .buildMenuItemShare()
                .buildMenuItemRecall()
                .buildMenuItemAssign()
                .buildMenuItemCollection()
                .buildMenuItem2Todo()
                .buildMenuItemDelete()
                .buildMenuItemMore()
                .build();
    }

    @Override
    public List<IChatListLongClickMenu> createSmileyMenus(ISDPMessage message) {
        if (message == null || ContentType.SMILEY != getMessageType(message)) {
            return new ArrayList<>();
        }
        // Smiley messages cannot be forwarded or recalled from this menu.
        return  new MessageLongClickMenuBuilder(message)
                .buildMenuItemDelete()
                .buildMenuItemMore()
                .build();
    }

    @Override
    public List<IChatListLongClickMenu> createPictureMenus(ISDPMessage message) {
        if (message == null || ContentType.PICTURE != getMessageType(message)) {
            return new ArrayList<>();
        }
        // Pictures get the longest chain, and the only one with add-to-smiley and
        // view-smiley-album items.
        return new MessageLongClickMenuBuilder(message)
                .buildMenuItemForward()
                .buildMenuItemForwardNetDisk()
                .buildMenuItemShare()
                .buildMenuItemRecall()
                .buildMenuItemCollection()
                .buildMenuItemAddToSmiley()
                .buildMenuItemViewSmileyAlbum()
                .buildMenuItem2Todo()
                .buildMenuItemDelete()
                .buildMenuItemMore()
                .build();
    }

    @Override
    public List<IChatListLongClickMenu> createRichMenus(ISDPMessage message) {
        if (message == null || ContentType.RICH != getMessageType(message)) {
            return new ArrayList<>();
        }
        // Rich messages match the text menu except that no collection item is requested.
        return new MessageLongClickMenuBuilder(message)
                .buildMenuItemCopy()
                .buildMenuItemForward()
                .buildMenuItemShare()
                .buildMenuItemRecall()
                .buildMenuItemAssign()
                .buildMenuItem2Todo()
                .buildMenuItemDelete()
                .buildMenuItemMore()
                .build();
    }

    /**
     * Video is the only type whose method takes a Context, and it is used solely by
     * buildMenuItemSave.
     */
    @Override
    public List<IChatListLongClickMenu> createVideoMenus(Context context, ISDPMessage message) {
        if (message == null || ContentType.VIDEO != getMessageType(message)) {
            return new ArrayList<>();
        }
        return  new MessageLongClickMenuBuilder(message)
                .buildMenuItemForward()
                .buildMenuItemRecall()
                .buildMenuItemSave(context)
                .buildMenuItemCollection()
                .buildMenuItemDelete()
                .buildMenuItemMore()
                .build();
    }

    @Override
    public List<IChatListLongClickMenu> createBoxMenus(ISDPMessage message) {
        if (message == null || ContentType.BOX != getMessageType(message)) {
            return new ArrayList<>();
        }
        return new MessageLongClickMenuBuilder(message)
                .buildMenuItemDelete()
                .build();
    }

    @Override
    public List<IChatListLongClickMenu> createLinkMenus(ISDPMessage message) {
        if (message == null || ContentType.LINK != getMessageType(message)) {
            return new ArrayList<>();
        }
        return new MessageLongClickMenuBuilder(message)
                .buildMenuItemForward()
                .buildMenuItemRecall()
                .buildMenuItemCollection()
                .buildMenuItemDelete()
                .buildMenuItemMore()
                .build();
    }

    @Override
    public List<IChatListLongClickMenu> createAudioMenus(ISDPMessage message) {
        if (message == null || ContentType.AUDIO != getMessageType(message)) {
            return new ArrayList<>();
        }
        // Audio is the only type whose menu requests the audio-to-text item.
        return new MessageLongClickMenuBuilder(message)
                .buildMenuItemForward()
                .buildMenuItemRecall()
                .buildMenuItemCollection()
                .buildMenuItemAudioToText()
                .buildMenuItem2Todo()
                .buildMenuItemDelete()
                .buildMenuItemMore()
                .build();
    }

    /**
     * 根据消息获取类型.
     * @param message 信息
     * @return ContentType
     */
    protected ContentType getMessageType(ISDPMessage message){
        // Every caller has already rejected a null message before reaching this call.
        return ContentType.getTypeByString(message.getContentType());
    }
}
