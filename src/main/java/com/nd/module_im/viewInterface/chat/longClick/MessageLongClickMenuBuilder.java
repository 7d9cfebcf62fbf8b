/*
 * Collects the long-press menu entries for one message. Each build method appends its entry when
 * it applies and returns the builder, so calls chain and their order is the menu's order. Copy,
 * delete and forward act on the message handed to onClick. Forward goes through the static forward
 * helper, which sends one or more messages to a conversation picked in a dialog.
 */
package com.nd.module_im.viewInterface.chat.longClick;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.module_im.R;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.im.viewmodel.IRecentConversation;
import com.nd.module_im.im.viewmodel.RecentConversationFactory;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.core.im.messageImpl.SDPMessageFactory;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.ITextMessage;

/**
 * Builds a message's long-press menu. Copy, forward and delete act here; the other entries
 * (recall, collection, share, assign, smiley album, save, audio to text, to-do, net disk, more)
 * belong to services that are not in this build and are left out of the menu.
 */
public class MessageLongClickMenuBuilder {
    private final ISDPMessage message;
    private final List<IChatListLongClickMenu> menus = new ArrayList<>();

    public MessageLongClickMenuBuilder(ISDPMessage message) {
        this.message = message;
    }

    /**
     * Returns the builder's own list, not a copy, so build methods called afterwards still change
     * what the caller holds.
     */
    public List<IChatListLongClickMenu> build() {
        return menus;
    }

    public MessageLongClickMenuBuilder buildMenuItemCopy() {
        // Only text messages get a copy entry; for any other message this call leaves the menu
        // unchanged.
        if (message instanceof ITextMessage) {
            menus.add(new Menu(R.string.im_chat_copy) {
                @Override
                public void onClick(Context context, ISDPMessage m) {
                    ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    // The cast assumes the message handed to onClick is a text message, like the
                    // one checked when the entry was built.
                    cm.setPrimaryClip(ClipData.newPlainText("message", ((ITextMessage) m).getText()));
                }
            });
        }
        return this;
    }

    public MessageLongClickMenuBuilder buildMenuItemDelete() {
        menus.add(new Menu(R.string.im_chat_delete) {
            @Override
            public void onClick(Context context, ISDPMessage m) {
                // The conversation is looked up by the message's id at click time; when none is
                // found the click does nothing.
                IConversation conversation = _IMManager.instance.getConversation(m.getConversationId());
                if (conversation != null) {
                    conversation.deleteMessage(m);
                }
            }
        });
        return this;
    }

    /** forwards the message to a conversation chosen from the recent ones */
    public MessageLongClickMenuBuilder buildMenuItemForward() {
        {
            menus.add(new Menu(R.string.im_chat_forward) {
                @Override
                public void onClick(final Context context, final ISDPMessage m) {
                    // A one-element list lets a single message go through the same picker as batch
                    // forwarding.
                    forward(context, java.util.Collections.singletonList(m));
                }
            });
        }
        return this;
    }

    /** lets the user choose one of the recent conversations and sends copies of the messages there */
    public static void forward(final Context context, final List<ISDPMessage> messages) {
        // The dialog's item index is used directly as an index into this list, so exactly one name
        // must be added per conversation, in this order.
        final List<IConversation> targets = _IMManager.instance.getAllConversations();
        List<String> names = new ArrayList<>();
        RecentConversationFactory factory = new RecentConversationFactory();
        for (IConversation c : targets) {
            try {
                // A conversation the factory cannot turn into a row is listed under its
                // conversation id instead of being dropped, which keeps the indexes aligned.
                IRecentConversation row = factory.create(c);
                names.add(row.getTitle(context));
            } catch (RecentConversationFactory.CreateRecentConversationException e) {
                names.add(c.getConversationId());
            }
        }
        new MaterialDialog.Builder(context).title(R.string.im_chat_forward).items(names)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, android.view.View itemView, int which, CharSequence text) {
                        for (ISDPMessage m : messages) {
                            // Each message becomes a new forward message, sent to the chosen
                            // conversation in list order.
                            targets.get(which).sendMessage(SDPMessageFactory.createForwardMessage(m));
                        }
                        ToastUtils.display(context, R.string.im_chat_forwarded);
                    }
                }).show();
    }

    /**
     * This and the following build methods add no entry and only return the builder, so call
     * chains keep working.
     */
    public MessageLongClickMenuBuilder buildMenuItemForwardNetDisk() {
        return this;
    }

    public MessageLongClickMenuBuilder buildMenuItemShare() {
        return this;
    }

    public MessageLongClickMenuBuilder buildMenuItemRecall() {
        return this;
    }

    public MessageLongClickMenuBuilder buildMenuItemAssign() {
        return this;
    }

    public MessageLongClickMenuBuilder buildMenuItemCollection() {
        return this;
    }

    public MessageLongClickMenuBuilder buildMenuItemAddToSmiley() {
        return this;
    }

    public MessageLongClickMenuBuilder buildMenuItemViewSmileyAlbum() {
        return this;
    }

    public MessageLongClickMenuBuilder buildMenuItemSave(Context context) {
        return this;
    }

    public MessageLongClickMenuBuilder buildMenuItemAudioToText() {
        return this;
    }

    public MessageLongClickMenuBuilder buildMenuItem2Todo() {
        return this;
    }

    public MessageLongClickMenuBuilder buildMenuItemMore() {
        return this;
    }

    /**
     * Base of the entries built here: it resolves the title from a string resource with the
     * caller's context, and each entry supplies onClick.
     */
    private abstract static class Menu implements IChatListLongClickMenu {
        private final int titleRes;

        Menu(int titleRes) {
            this.titleRes = titleRes;
        }

        @Override
        public String getTitle(Context context) {
            return context.getString(titleRes);
        }
    }
}
