package nd.sdp.android.im.core.im.messageImpl;

import nd.sdp.android.im.sdk.im.enumConst.ContentType;
import nd.sdp.android.im.sdk.im.message.ITextMessage;

/**
 * A plain text message; the body is the text.
 */
public class TextMessageImpl extends SDPMessageImpl implements ITextMessage {
    public TextMessageImpl() {
        super(ContentType.TEXT);
    }

    @Override
    public String getText() {
        return getRawMessage();
    }
}
