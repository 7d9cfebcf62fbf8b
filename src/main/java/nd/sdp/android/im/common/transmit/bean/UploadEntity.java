/*
 * Holds, unchanged after construction, one file to upload: its kind, name, group id, local path
 * and MD5 digest.
 */
package nd.sdp.android.im.common.transmit.bean;

import nd.sdp.android.im.common.transmit.enumConst.TransmitFileType;

/**
 * A file to upload before its message is sent.
 */
public class UploadEntity {
    /**
     * Per TransmitFileType, the kind gives the file's id in token requests and its folder name in
     * upload paths.
     */
    private final TransmitFileType fileType;
    private final String fileName;
    private final String entityGroupId;
    private final String localPath;
    /**
     * Taken as given; nothing here checks it against the file at localPath.
     */
    private final String md5;

    public UploadEntity(TransmitFileType fileType, String fileName, String entityGroupId, String localPath, String md5) {
        this.fileType = fileType;
        this.fileName = fileName;
        this.entityGroupId = entityGroupId;
        this.localPath = localPath;
        this.md5 = md5;
    }

    public TransmitFileType getFileType() {
        return fileType;
    }

    public String getFileName() {
        return fileName;
    }

    public String getEntityGroupId() {
        return entityGroupId;
    }

    public String getLocalPath() {
        return localPath;
    }

    public String getMd5() {
        return md5;
    }
}
