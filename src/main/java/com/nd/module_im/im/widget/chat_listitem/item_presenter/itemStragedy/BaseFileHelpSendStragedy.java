/*
 * The failed-icon action of a sent file: it looks up the message's conversation and asks it to
 * resend the message. When there is no message or no conversation, it shows a toast instead.
 */
package com.nd.module_im.im.widget.chat_listitem.item_presenter.itemStragedy;

import android.content.Context;

import com.nd.module_im.R;
import com.nd.module_im.common.utils.ToastUtils;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * A sent file whose upload or send failed is sent again.
 */
public class BaseFileHelpSendStragedy implements IBaseFileHelperStragedy {
    private final Context context;
    private ISDPMessage message;

    public BaseFileHelpSendStragedy(Context context) {
        this.context = context;
    }

    @Override
    public void setMessage(ISDPMessage message) {
        // The message must be set before the icon is clicked; until then a click only shows the
        // toast.
        this.message = message;
    }

    @Override
    public void failedIconClick() {
        // The conversation is looked up on each click, by the conversation id the message carries.
        IConversation conversation = message == null ? null : _IMManager.instance.getConversation(message.getConversationId());
        if (conversation == null) {
            ToastUtils.display(context, R.string.im_chat_conversation_init_id_fail);
            return;
        }
        conversation.resendMessage(message);
    }
}
