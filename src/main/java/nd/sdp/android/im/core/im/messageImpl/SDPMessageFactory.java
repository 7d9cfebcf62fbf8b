package nd.sdp.android.im.core.im.messageImpl;

import java.io.File;

import nd.sdp.android.im.core.im.fileImpl.SDPFileImpl;
import nd.sdp.android.im.sdk.im.enumConst.ContentType;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * Creates messages: by content type when they are read back or received, and new ones to send.
 */
public final class SDPMessageFactory {
    private SDPMessageFactory() {
    }

    /** an empty message of the class for the server's content type string */
    public static SDPMessageImpl create(String contentType) {
        ContentType type = ContentType.getTypeByString(contentType);
        SDPMessageImpl message;
        if (type == null) {
            message = new SDPMessageImpl();
        } else {
            switch (type) {
                case TEXT:
                    message = new TextMessageImpl();
                    break;
                case FILE:
                    message = new FileMessageImpl();
                    break;
                case DIRECTORY:
                    message = new DirectoryMessageImpl();
                    break;
                case ASSOCIATE:
                    message = new AssociateMessageImpl();
                    break;
                case SYSTEM:
                    message = new SystemMessageImpl();
                    break;
                default:
                    message = new SDPMessageImpl();
                    break;
            }
        }
        message.setContentType(contentType);
        return message;
    }

    public static ISDPMessage createTextMessage(String text) {
        TextMessageImpl message = new TextMessageImpl();
        message.setRawMessage(text);
        return message;
    }

    /** a file message for a local file, to be uploaded when it is sent */
    public static ISDPMessage createFileMessage(File localFile) {
        FileMessageImpl message = new FileMessageImpl();
        SDPFileImpl file = message.getUploadFile();
        file.setName(localFile.getName());
        file.setLocalPath(localFile.getAbsolutePath());
        file.setPath(localFile.getAbsolutePath());
        file.setFilesize(localFile.length());
        return message;
    }

    /** a new message with the content of another, to forward it; stored files are not uploaded again */
    public static ISDPMessage createForwardMessage(ISDPMessage source) {
        SDPMessageImpl message = create(source.getContentType());
        message.setRawMessage(source.getRawMessage());
        if (message instanceof BaseTransmitMessageImpl) {
            message.addToExtraValueMap("upload", "true");
        }
        return message;
    }
}
