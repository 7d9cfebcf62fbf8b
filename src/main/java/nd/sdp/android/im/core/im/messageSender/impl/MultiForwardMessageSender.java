package nd.sdp.android.im.core.im.messageSender.impl;

import nd.sdp.android.im.core.entityGroup.ForwardMessageResource;
import nd.sdp.android.im.core.im.conversation.ConversationImpl;
import nd.sdp.android.im.core.im.messageImpl.AssociateMessageImpl;
import nd.sdp.android.im.core.im.messageImpl.SDPMessageImpl;
import nd.sdp.android.im.core.im.messageSender.IMessageSender;

import rx.Observable;

/**
 * Sends a multi-forward message: MultiForwardMessageSender$1 posts the forwarded messages, then
 * hands the stored list to sendWithResource, which sends the message naming it. (No anonymous
 * classes here: their class files would clash with MultiForwardMessageSender$1.)
 */
public class MultiForwardMessageSender implements IMessageSender {
    private final IMessageSender messageSender;

    public MultiForwardMessageSender(IMessageSender messageSender) {
        this.messageSender = messageSender;
    }

    @Override
    public void sendMessage(SDPMessageImpl message, ConversationImpl conversation) {
        Observable.create(new MultiForwardMessageSender$1(this, message, conversation)).subscribe();
    }

    /** the forwarded messages are stored: send the message that names them */
    void sendWithResource(ForwardMessageResource response, SDPMessageImpl message, ConversationImpl conversation) {
        ((AssociateMessageImpl) message).setResourceId(response.resourceId);
        message.packMessage();
        messageSender.sendMessage(message, conversation);
    }
}
