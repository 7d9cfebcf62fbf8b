/*
 * Holds one message's stored state: its ids, sender, time, send status, read flag, content type,
 * body and a map of extra values. The body and the fields are linked through XmlUtils: packMessage
 * writes the XmlAttribute fields into the body, and setRawMessage reads them back at once. Senders
 * use getSendContent and setMsgId, and the search uses setRawMessage. Extra values stay in memory
 * unless addExtValue is asked to save, which hands the whole message to the conversation manager.
 */
package nd.sdp.android.im.core.im.messageImpl;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import nd.sdp.android.im.core.IMSDKGlobalVariable;
import nd.sdp.android.im.core.IMSDKInstanceHolder;
import nd.sdp.android.im.core.im.fileImpl.SDPFileImpl;
import nd.sdp.android.im.core.utils.xmlUtils.XmlUtils;
import nd.sdp.android.im.sdk.im.enumConst.ContentType;
import nd.sdp.android.im.sdk.im.enumConst.MessageStatus;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * Base of all messages: the stored fields, the extra values and the body. Classes marked
 * XmlSerializable pack their fields into the body before sending and read them back from it.
 */
public class SDPMessageImpl implements ISDPMessage {
    /**
     * Shared by every instance and guarded by the synchronized nextLocalMsgId; only the value
     * modulo 1000 is used.
     */
    private static long sLocalSeq;

    protected String mConversationId;
    private String localMsgId = UUID.randomUUID().toString();
    /**
     * Negative until a sender calls setMsgId with the id the server returns.
     */
    private long msgId = nextLocalMsgId();
    private String sender;
    private long time;
    /**
     * New messages start as sending; senders move them to success, fail or forbidden.
     */
    private MessageStatus status = MessageStatus.SEND_SENDING;
    private boolean read;
    private String contentType;
    private String rawMessage;
    /**
     * Final and never replaced: setExtraValuesJson clears and refills this same map.
     */
    private final Map<String, String> extraValues = new LinkedHashMap<>();

    public SDPMessageImpl() {
        contentType = ContentType.TEXT.getStringValue();
    }

    protected SDPMessageImpl(ContentType type) {
        contentType = type.getStringValue();
    }

    /** unsent messages get negative ids that stay unique within a conversation */
    private static synchronized long nextLocalMsgId() {
        // The milliseconds are scaled by 1000 so the sequence fills the last three digits: a time
        // of 5 ms with sLocalSeq at 1002 gives -(5000 + 2) = -5002.
        return -(System.currentTimeMillis() * 1000 + (sLocalSeq++ % 1000));
    }

    @Override
    public String getLocalMsgId() {
        return localMsgId;
    }

    public void setLocalMsgId(String localMsgId) {
        this.localMsgId = localMsgId;
    }

    @Override
    public long getMsgId() {
        return msgId;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    @Override
    public String getConversationId() {
        return mConversationId;
    }

    public void setConversationId(String conversationId) {
        this.mConversationId = conversationId;
    }

    @Override
    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    @Override
    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    @Override
    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public MessageStatus getStatus() {
        return status;
    }

    public void setStatus(MessageStatus status) {
        this.status = status;
    }

    @Override
    public boolean isFromSelf() {
        // A message with no sender yet counts as the user's own, as does one whose sender is the
        // current user.
        return sender == null || sender.equals(IMSDKGlobalVariable.getCurrentUri());
    }

    @Override
    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    @Override
    public String getRawMessage() {
        return rawMessage;
    }

    /** sets the body and reads the fields back from it */
    public void setRawMessage(String rawMessage) {
        // The body is stored before unpacking, because unpackMessage reads the rawMessage field.
        this.rawMessage = rawMessage;
        unpackMessage();
    }

    @Override
    public String getExtraValue(String key) {
        return extraValues.get(key);
    }

    @Override
    public void addExtValue(String key, String value, boolean save) {
        extraValues.put(key, value);
        if (save) {
            // Saving happens after the put, so the stored message already holds the new value.
            IMSDKInstanceHolder.INSTANCE.getConversationManager().updateMessage(this);
        }
    }

    /** sets an extra value in memory only */
    public void addToExtraValueMap(String key, String value) {
        extraValues.put(key, value);
    }

    public String getExtraValuesJson() {
        return new JSONObject(extraValues).toString();
    }

    public void setExtraValuesJson(String json) {
        // Cleared first, so a null, empty or unreadable JSON leaves no old values behind.
        extraValues.clear();
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            JSONObject o = new JSONObject(json);
            for (Iterator<String> it = o.keys(); it.hasNext(); ) {
                String k = it.next();
                // Keys are put one at a time, so those read before an exception stay in the map.
                extraValues.put(k, o.getString(k));
            }
        } catch (JSONException e) {
            // unreadable extras are dropped
        }
    }

    /** the file this message uploads, or null when it has none */
    public SDPFileImpl getUploadFile() {
        // The base class never uploads a file.
        return null;
    }

    public boolean isUploadSuccess() {
        // Only the exact string "true" counts; a missing value counts as not uploaded.
        return "true".equals(getExtraValue("upload"));
    }

    /** writes the fields into the body */
    public void packMessage() {
        String xml = XmlUtils.serialize(this);
        // When the class is not XmlSerializable, serialize gives null and the body stays as it
        // was.
        if (xml != null) {
            rawMessage = xml;
        }
    }

    /** reads the fields from the body */
    protected void unpackMessage() {
        // Fields whose attribute is missing from the body keep their current values.
        XmlUtils.deserialize(this, rawMessage);
    }

    /** the content sent to the server */
    public String getSendContent() {
        // The body as it stands, so packMessage has to run first for XmlSerializable messages.
        return rawMessage;
    }

    public boolean isNeedAutoResend() {
        // By default every message may be resent automatically.
        return true;
    }
}
