package nd.sdp.android.im.core.im.messageSender;

import nd.sdp.android.im.core.im.messageSender.impl.DefaultMessageSender;
import nd.sdp.android.im.core.im.messageSender.impl.MultiForwardMessageSender;
import nd.sdp.android.im.sdk.im.enumConst.ContentType;

/**
 * The sender for each content type: multi-forward messages post their list first, every other
 * message is sent as it is.
 */
public enum MessageSenderFactory {
    INSTANCE;

    private final IMessageSender defaultSender = new DefaultMessageSender();
    private final IMessageSender multiForwardSender = new MultiForwardMessageSender(defaultSender);

    public IMessageSender getMessageSender(String contentType) {
        if (ContentType.ASSOCIATE.getStringValue().equals(contentType)) {
            return multiForwardSender;
        }
        return defaultSender;
    }
}
