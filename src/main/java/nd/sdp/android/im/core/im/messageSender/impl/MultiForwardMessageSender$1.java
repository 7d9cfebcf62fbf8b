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
import nd.sdp.android.im.sdk.im.enumConst.MessageStatus;
import nd.sdp.android.im.sdk.im.message.ForwardMessage;

import rx.Observable;
import rx.Subscriber;

/**
 * Runs when subscribed. It uploads the entries of a multi-forward message, then hands the server
 * response to the enclosing sender together with the message and conversation.
 */
class MultiForwardMessageSender$1 implements Observable.OnSubscribe<Object> {
    final /* synthetic */ MultiForwardMessageSender this$0;
    final /* synthetic */ ConversationImpl val$conversation;
    final /* synthetic */ SDPMessageImpl val$message;

    MultiForwardMessageSender$1(final MultiForwardMessageSender this$0, SDPMessageImpl message, ConversationImpl conversation) {
        this.this$0 = this$0;
        this.val$message = message;
        this.val$conversation = conversation;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override // rx.functions.Action1
    public void call(final Subscriber<? super Object> subscriber) {
        ForwardMessageBeanList forwardMessageBeanList = new ForwardMessageBeanList();
        // The message must be an AssociateMessageImpl. A failed cast happens before the try, so
        // onCompleted is not reached. Only entries with an empty custom type are uploaded; the
        // rest are dropped.
        for (ForwardMessage m : ((AssociateMessageImpl) this.val$message).getMessageList().messages) {
            if (TextUtils.isEmpty(m.getCustomType())) {
                forwardMessageBeanList.messages.add(m);
            }
        }
        try {
            ForwardMessageResource response = EntityGroupCom.createMultiForwardMessageResource(forwardMessageBeanList);
            this.this$0.sendWithResource(response, this.val$message, this.val$conversation);
        } catch (ResourceException e) {
            e.printStackTrace();
            IMSDKMessageUtils.setStatusAndNotify(MessageStatus.SEND_FAIL, this.val$message, this.val$conversation);
        } finally {
            // Completes on both success and failure, so onError is never sent from here. Failure
            // shows only in the message status.
            subscriber.onCompleted();
        }
    }
}
