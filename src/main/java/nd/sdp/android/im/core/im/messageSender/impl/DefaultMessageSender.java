/*
 * Sends a message as a JSON POST to its conversation's message list on the server, then stores the
 * id and time the server answers with. The result, whether success, forbidden or failure, is
 * passed to IMSDKMessageUtils.setStatusAndNotify together with the message and conversation.
 */
package nd.sdp.android.im.core.im.messageSender.impl;

import com.nd.smartcan.core.restful.ResourceException;

import org.json.JSONException;
import org.json.JSONObject;

import nd.sdp.android.im.core.IMSDKGlobalVariable;
import nd.sdp.android.im.core.http.IMRestClient;
import nd.sdp.android.im.core.im.conversation.ConversationImpl;
import nd.sdp.android.im.core.im.imUtils.IMSDKMessageUtils;
import nd.sdp.android.im.core.im.messageImpl.SDPMessageImpl;
import nd.sdp.android.im.sdk.im.enumConst.MessageStatus;

/**
 * Posts a message to its conversation on the server; the answer gives its id and time. A refusal
 * (403) marks it forbidden, any other failure marks it failed.
 */
public class DefaultMessageSender implements nd.sdp.android.im.core.im.messageSender.IMessageSender {
    @Override
    public void sendMessage(SDPMessageImpl message, ConversationImpl conversation) {
        try {
            JSONObject body = new JSONObject();
            body.put("sender", IMSDKGlobalVariable.getCurrentUri());
            body.put("content_type", message.getContentType());
            body.put("content", message.getSendContent());
            // The body carries the current user as sender, the content type and getSendContent, so
            // an XML message has to be packed before it reaches this call.
            JSONObject answer = IMRestClient.post("conversations/" + conversation.getConversationId() + "/messages", body);
            // getLong throws when msg_id is missing, so that answer ends in SEND_FAIL even though
            // the post itself went through.
            message.setMsgId(answer.getLong("msg_id"));
            // When the answer has no time, the message keeps the time it already had.
            message.setTime(answer.optLong("time", message.getTime()));
            IMSDKMessageUtils.setStatusAndNotify(MessageStatus.SEND_SUCCESS, message, conversation);
        } catch (ResourceException e) {
            // A missing status counts as not forbidden, so the message is marked SEND_FAIL.
            boolean forbidden = e.getStatus() != null && e.getStatus().getCode() == 403;
            IMSDKMessageUtils.setStatusAndNotify(forbidden ? MessageStatus.SEND_FORBIDDEN : MessageStatus.SEND_FAIL, message, conversation);
        } catch (JSONException e) {
            IMSDKMessageUtils.setStatusAndNotify(MessageStatus.SEND_FAIL, message, conversation);
        }
    }
}
