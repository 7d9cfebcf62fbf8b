/*
 * Builds a message's long-press menu by mapping its content-type string to a ContentType and
 * calling the matching method of a template. The template defaults to
 * DefaultMessageLongClickMenuTemplate and can be swapped through the second constructor. The
 * factory keeps no state besides the template and returns whatever list the template builds.
 */
package com.nd.module_im.viewInterface.chat.longClick;

import android.content.Context;

import com.nd.module_im.viewInterface.chat.longClick.template.DefaultMessageLongClickMenuTemplate;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk.im.enumConst.ContentType;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * The long-press menu of a message from a template, by the message's content type.
 */
public class DefaultMessageLongClickMenuFactory implements IMessageLongClickMenuFactory {
    private final IMessageLongClickMenuTemplate template;

    public DefaultMessageLongClickMenuFactory() {
        this(new DefaultMessageLongClickMenuTemplate());
    }

    public DefaultMessageLongClickMenuFactory(IMessageLongClickMenuTemplate template) {
        this.template = template;
    }

    @Override
    public List<IChatListLongClickMenu> getMenus(Context context, ISDPMessage message) {
        // A null message, or a type string that getTypeByString maps to null, yields a new empty
        // list without calling the template.
        ContentType type = message == null ? null : ContentType.getTypeByString(message.getContentType());
        if (type == null) {
            return new ArrayList<>();
        }
        switch (type) {
            case SYSTEM:
                return template.createSystemP2PMenus(message);
            case ASSOCIATE:
                return template.createMultiForwardMenus(message);
            case CONTROL:
                return template.createShakeMenus(message);
            case DIRECTORY:
                return template.createDirectoryMenus(message);
            case ARTICLE:
                return template.createSystemPsPArticleMenus(message);
            case FILE:
                return template.createFileMenus(message);
            case STREAM:
                return template.createPCFileMenus(message);
            case TEXT:
                return template.createTextMenus(message);
            case SMILEY:
                return template.createSmileyMenus(message);
            case PICTURE:
                return template.createPictureMenus(message);
            case RICH:
                return template.createRichMenus(message);
            case VIDEO:
                // Video is the only case that also passes the context to the template.
                return template.createVideoMenus(context, message);
            case BOX:
                return template.createBoxMenus(message);
            case LINK:
                return template.createLinkMenus(message);
            // Every type without its own case above falls through to the audio menus.
            default:
                return template.createAudioMenus(message);
        }
    }
}
