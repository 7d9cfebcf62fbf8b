/*
 * Sends a multi-forward message in two steps: it posts the forwarded messages that have no custom
 * type to the server, writes the returned resource id into the message, packs it, and passes it to
 * the wrapped sender. If the post fails, the message is marked SEND_FAIL and its conversation is
 * notified instead. The message must be an AssociateMessageImpl, since both steps cast it.
 */
package nd.sdp.android.im.core.im.messageSender.impl;

import android.text.TextUtils;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.core.restful.ResourceException;

import nd.sdp.android.im.core.entityGroup.EntityGroupCom;
import nd.sdp.android.im.core.entityGroup.ForwardMessageBeanList;
import nd.sdp.android.im.core.entityGroup.ForwardMessageResource;
import nd.sdp.android.im.core.im.conversation.ConversationImpl;
import nd.sdp.android.im.core.im.imUtils.IMSDKMessageUtils;
import nd.sdp.android.im.core.im.messageImpl.AssociateMessageImpl;
import nd.sdp.android.im.core.im.messageImpl.SDPMessageImpl;
import nd.sdp.android.im.core.im.messageSender.IMessageSender;
import nd.sdp.android.im.sdk.im.enumConst.MessageStatus;
import nd.sdp.android.im.sdk.im.message.ForwardMessage;

import rx.Observable;
import rx.Subscriber;

/**
 * Sends a multi-forward message: UploadForwardedMessages posts the forwarded messages, then
 * hands the stored list to sendWithResource, which sends the message naming it. (It is a static
 * nested class, not an anonymous one: it holds this sender in a field.)
 */
public class MultiForwardMessageSender implements IMessageSender {
    /**
     * The sender that delivers the packed message; MessageSenderFactory passes its default sender
     * here.
     */
    private final IMessageSender messageSender;

    public MultiForwardMessageSender(IMessageSender messageSender) {
        this.messageSender = messageSender;
    }

    @Override
    public void sendMessage(SDPMessageImpl message, ConversationImpl conversation) {
        // No scheduler is given, so the upload and the send both run on the calling thread inside
        // subscribe().
        Observable.create(new UploadForwardedMessages(this, message, conversation)).subscribe();
    }

    /** the forwarded messages are stored: send the message that names them */
    void sendWithResource(ForwardMessageResource response, SDPMessageImpl message, ConversationImpl conversation) {
        ((AssociateMessageImpl) message).setResourceId(response.resourceId);
        // Packing comes after the resource id is set so that the body carries the id; packing
        // first would build a body without it.
        message.packMessage();
        messageSender.sendMessage(message, conversation);
    }

    private static class UploadForwardedMessages implements Observable.OnSubscribe<Object> {
        final MultiForwardMessageSender sender;
        final ConversationImpl conversation;
        final SDPMessageImpl message;

        UploadForwardedMessages(final MultiForwardMessageSender sender, SDPMessageImpl message, ConversationImpl conversation) {
            this.sender = sender;
            this.message = message;
            this.conversation = conversation;
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public void call(final Subscriber<? super Object> subscriber) {
            ForwardMessageBeanList forwardMessageBeanList = new ForwardMessageBeanList();
            for (ForwardMessage m : ((AssociateMessageImpl) this.message).getMessageList().messages) {
                // Messages with a custom type are left out of the posted list; for example, three
                // forwarded messages of which one has a custom type post two.
                if (TextUtils.isEmpty(m.getCustomType())) {
                    forwardMessageBeanList.messages.add(m);
                }
            }
            try {
                ForwardMessageResource response = EntityGroupCom.createMultiForwardMessageResource(forwardMessageBeanList);
                this.sender.sendWithResource(response, this.message, this.conversation);
            } catch (ResourceException e) {
                // Only a failed post reaches here: the message is marked SEND_FAIL, observers are
                // told, and the wrapped sender is never called.
                e.printStackTrace();
                IMSDKMessageUtils.setStatusAndNotify(MessageStatus.SEND_FAIL, this.message, this.conversation);
            } finally {
                // The subscriber is completed whether the post succeeded or failed.
                subscriber.onCompleted();
            }
        }
    }
}
