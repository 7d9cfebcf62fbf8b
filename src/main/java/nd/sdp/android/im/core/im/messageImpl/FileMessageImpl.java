package nd.sdp.android.im.core.im.messageImpl;

import java.util.LinkedHashMap;
import java.util.Map;

import nd.sdp.android.im.core.im.fileImpl.SDPFileImpl;
import nd.sdp.android.im.core.utils.StringUtils;
import nd.sdp.android.im.core.utils.xmlUtils.XmlUtils;
import nd.sdp.android.im.sdk.im.enumConst.ContentType;
import nd.sdp.android.im.sdk.im.file.ISDPFile;
import nd.sdp.android.im.sdk.im.message.IFileMessage;

/**
 * A file message: the file is uploaded first, then the body
 * &lt;file src="dentryId" name size md5 mime/&gt; is sent.
 */
public class FileMessageImpl extends BaseTransmitMessageImpl implements IFileMessage {
    private SDPFileImpl file = new SDPFileImpl();

    public FileMessageImpl() {
        setContentType(ContentType.FILE.getStringValue());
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
        Map<String, String> attributes = new LinkedHashMap<>();
        attributes.put("src", file.getUrl());
        attributes.put("name", file.getName());
        attributes.put("size", String.valueOf(file.getFilesize()));
        attributes.put("md5", file.getMd5());
        attributes.put("mime", file.getMimeType());
        setRawMessageOnly(XmlUtils.toXml("file", attributes));
    }

    private void setRawMessageOnly(String xml) {
        super.setRawMessage(xml);
    }

    @Override
    protected void unpackMessage() {
        if (file == null) {
            file = new SDPFileImpl();
        }
        Map<String, String> attributes = XmlUtils.fromXml(getRawMessage(), "file");
        if (attributes.isEmpty()) {
            return;
        }
        file.setUrl(attributes.get("src"));
        file.setName(attributes.get("name"));
        file.setFilesize(StringUtils.getLong(attributes.get("size")));
        file.setMd5(attributes.get("md5"));
        file.setMimeType(attributes.get("mime"));
    }
}
