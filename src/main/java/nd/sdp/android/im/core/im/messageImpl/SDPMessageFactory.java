package nd.sdp.android.im.core.im.messageImpl;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import nd.sdp.android.im.common.transmit.enumConst.TransmitFileType;
import nd.sdp.android.im.core.im.fileImpl.SDPFileImpl;
import nd.sdp.android.im.core.utils.xmlUtils.XmlUtils;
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
                case AUDIO:
                    message = new FileMessageImpl(type, "audio", TransmitFileType.AUDIO);
                    break;
                case VIDEO:
                    message = new FileMessageImpl(type, "video", TransmitFileType.VIDEO);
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
        return withLocalFile(new FileMessageImpl(), localFile);
    }

    private static FileMessageImpl withLocalFile(FileMessageImpl message, File localFile) {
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

    /**
     * The messages other components hand over as a JSON array of {content_type, content}: TEXT
     * {text}; AUDIO {name, mime, dura, size, audio {local_path}}; VIDEO {video {local_path, mime,
     * width, height, size, dura}, img}; IMAGE {image {smiley}, mime, width, height, size}, an
     * emotion, sent as a smiley. Recordings and videos are uploaded when sent; the video's thumbnail
     * (img) is not.
     */
    public static List<ISDPMessage> createFromJson(String json) throws JSONException {
        List<ISDPMessage> messages = new ArrayList<>();
        JSONArray array = new JSONArray(json);
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.getJSONObject(i);
            JSONObject content = item.getJSONObject("content");
            String type = item.getString("content_type");
            if ("TEXT".equals(type)) {
                messages.add(createTextMessage(content.getString("text")));
            } else if ("AUDIO".equals(type) || "VIDEO".equals(type)) {
                JSONObject local = content.getJSONObject(type.toLowerCase(Locale.ROOT));
                JSONObject info = "AUDIO".equals(type) ? content : local;
                FileMessageImpl message = withLocalFile((FileMessageImpl) create(ContentType.valueOf(type).getStringValue()),
                        new File(local.getString("local_path")));
                message.getUploadFile().setMimeType(info.optString("mime", null));
                message.attributes.putAll(attributes(info, "dura", "width", "height"));
                messages.add(message);
            } else if ("IMAGE".equals(type)) {
                SDPMessageImpl message = create(ContentType.SMILEY.getStringValue());
                Map<String, String> attributes = attributes(content, "mime", "width", "height", "size");
                attributes.put("smiley", content.getJSONObject("image").getString("smiley"));
                message.setRawMessage(XmlUtils.toXml("img", attributes));
                messages.add(message);
            }
        }
        return messages;
    }

    private static Map<String, String> attributes(JSONObject json, String... names) {
        Map<String, String> attributes = new LinkedHashMap<>();
        for (String name : names) {
            attributes.put(name, json.has(name) ? json.optString(name) : null);
        }
        return attributes;
    }
}
