package nd.sdp.android.im.sdk.fileTransmit;

import com.nd.smartcan.content.model.Dentry;

/**
 * Told about the uploads of a conversation's files.
 */
public interface ICSFileUploadListener {
    void onSuccess(Dentry dentry, String filePath);

    void onFail(String filePath, Exception e);

    void onProgress(String filePath, long transmitBytes, long totalBytes);
}
