/*
 * Runs after an upload finishes: it records the stored entry's id on the FileInfo, posts the id,
 * name and type to the conversation's files REST, and returns that id.
 */
package nd.sdp.android.im.common.transmit.request.normal;

import com.nd.smartcan.content.base.bean.Dentry;

import org.json.JSONObject;

import nd.sdp.android.im.core.http.IMRestClient;
import nd.sdp.android.im.core.im.conversation.file.bean.FileInfo;
import nd.sdp.android.im.transmit_sdk.task.interfaces.IDoAfterTransmit;

/**
 * After an upload, registers the stored file with its conversation on the IM server.
 */
public class RegisterConversationFile implements IDoAfterTransmit<Dentry> {
    private final String conversationId;
    private final FileInfo fileInfo;

    public RegisterConversationFile(String conversationId, FileInfo fileInfo) {
        this.conversationId = conversationId;
        this.fileInfo = fileInfo;
    }

    @Override
    public String doAfterTransmit(Dentry dentry) throws Exception {
        // Set on fileInfo first, so the body below and the return value both read the new id; this
        // changes the FileInfo given at construction.
        fileInfo.setDentryId(String.valueOf(dentry.getDentryId()));
        JSONObject body = new JSONObject();
        body.put("dentry_id", fileInfo.getDentryId());
        body.put("name", fileInfo.getName());
        body.put("type", fileInfo.getType());
        // If this post throws, the exception propagates and no id is returned, though fileInfo
        // already holds the new id.
        IMRestClient.post("conversations/" + conversationId + "/files", body);
        return fileInfo.getDentryId();
    }
}
