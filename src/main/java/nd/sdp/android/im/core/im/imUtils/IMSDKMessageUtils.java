package nd.sdp.android.im.core.im.imUtils;

import nd.sdp.android.im.core.IMSDKInstanceHolder;
import nd.sdp.android.im.core.im.conversation.ConversationImpl;
import nd.sdp.android.im.core.im.messageImpl.SDPMessageImpl;
import nd.sdp.android.im.sdk.im.enumConst.MessageStatus;

/**
 * Message helpers of the SDK.
 */
public final class IMSDKMessageUtils {
    private IMSDKMessageUtils() {
    }

    /** sets the status, stores the message and tells the observers of its conversation */
    public static void setStatusAndNotify(MessageStatus status, SDPMessageImpl message, ConversationImpl conversation) {
        message.setStatus(status);
        IMSDKInstanceHolder.INSTANCE.getConversationManager().updateMessage(message);
        IMSDKInstanceHolder.INSTANCE.getConversationManager().notifyMessageChanged(message);
    }
}
