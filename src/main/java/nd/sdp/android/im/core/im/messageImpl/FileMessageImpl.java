package nd.sdp.android.im.core.im.messageImpl;

import java.util.LinkedHashMap;
import java.util.Map;

import nd.sdp.android.im.common.transmit.enumConst.TransmitFileType;
import nd.sdp.android.im.core.im.fileImpl.SDPFileImpl;
import nd.sdp.android.im.core.utils.StringUtils;
import nd.sdp.android.im.core.utils.xmlUtils.XmlUtils;
import nd.sdp.android.im.sdk.im.enumConst.ContentType;
import nd.sdp.android.im.sdk.im.file.ISDPFile;
import nd.sdp.android.im.sdk.im.message.IFileMessage;

/**
 * A file message: the file is uploaded first, then the body
 * &lt;file src="dentryId" name size md5 mime/&gt; is sent. Audio and video messages are built the
 * same way, as &lt;audio .../&gt; and &lt;video .../&gt; with their further attributes (dura, width, height).
 */
public class FileMessageImpl extends BaseTransmitMessageImpl implements IFileMessage {
    private SDPFileImpl file = new SDPFileImpl();
    private final String tag;
    /** the body's attributes besides the file's own */
    final Map<String, String> attributes = new LinkedHashMap<>();

    public FileMessageImpl() {
        this(ContentType.FILE, "file", TransmitFileType.FILE);
    }

    FileMessageImpl(ContentType type, String tag, TransmitFileType fileType) {
        this.tag = tag;
        setContentType(type.getStringValue());
        file.setFileType(fileType);
    }

    @Override
    public ISDPFile getFile() {
        return file;
    }

    @Override
    public SDPFileImpl getUploadFile() {
        return file;
    }

    @Override
    public void packMessage() {
        Map<String, String> attributes = new LinkedHashMap<>(this.attributes);
        attributes.put("src", file.getUrl());
        attributes.put("name", file.getName());
        attributes.put("size", String.valueOf(file.getFilesize()));
        attributes.put("md5", file.getMd5());
        attributes.put("mime", file.getMimeType());
        setRawMessageOnly(XmlUtils.toXml(tag, attributes));
    }

    private void setRawMessageOnly(String xml) {
        super.setRawMessage(xml);
    }

    @Override
    protected void unpackMessage() {
        if (file == null) {
            file = new SDPFileImpl();
        }
        Map<String, String> attributes = XmlUtils.fromXml(getRawMessage(), tag);
        if (attributes.isEmpty()) {
            return;
        }
        this.attributes.putAll(attributes);
        file.setUrl(attributes.get("src"));
        file.setName(attributes.get("name"));
        file.setFilesize(StringUtils.getLong(attributes.get("size")));
        file.setMd5(attributes.get("md5"));
        file.setMimeType(attributes.get("mime"));
    }
}
