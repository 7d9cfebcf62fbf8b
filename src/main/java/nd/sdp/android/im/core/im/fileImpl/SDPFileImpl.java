/*
 * Holds a message file's name, remote url, local paths, checksum, size, mime type and transferred
 * byte count, and derives the transfer progress and the file to transfer from them.
 * getTransmitFile prefers an existing local file; otherwise it falls back to a download target in
 * the app's files folder, named after the file.
 */
package nd.sdp.android.im.core.im.fileImpl;

import android.text.TextUtils;

import java.io.File;

import nd.sdp.android.im.common.transmit.enumConst.TransmitFileType;
import nd.sdp.android.im.core.IMSDKGlobalVariable;
import nd.sdp.android.im.core.im.imUtils.FilePathManager;
import nd.sdp.android.im.sdk.exception.IMException;
import nd.sdp.android.im.sdk.im.file.ISDPFile;

/**
 * A file of a message: where it is locally and on the content service, and its transfer state.
 */
public class SDPFileImpl implements ISDPFile {
    private String name;
    private String url;
    private String path;
    private String originalPath;
    private String localPath;
    private String md5;
    private long filesize;
    private String mimeType;
    private long transmitBytes;
    /**
     * The default applies when nothing sets the type; audio and video messages set it explicitly.
     */
    private TransmitFileType fileType = TransmitFileType.FILE;

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    @Override
    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public void setOriginalPath(String originalPath) {
        this.originalPath = originalPath;
    }

    @Override
    public String getMd5() {
        return md5;
    }

    @Override
    public void setMd5(String md5) {
        this.md5 = md5;
    }

    @Override
    public long getFilesize() {
        return filesize;
    }

    public void setFilesize(long filesize) {
        this.filesize = filesize;
    }

    @Override
    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    @Override
    public double getTransmitProgress() {
        // Progress is a fraction, not a percent: 512 of 2048 bytes gives 0.25; a size of zero or
        // less returns 0 instead of dividing by it.
        return filesize <= 0 ? 0 : (double) transmitBytes / filesize;
    }

    @Override
    public long getTransmitBytes() {
        return transmitBytes;
    }

    public void setTransmitBytes(long transmitBytes) {
        this.transmitBytes = transmitBytes;
    }

    /** the local file when there is one; for a stored file, the file it is downloaded to */
    @Override
    public File getTransmitFile() throws IMException {
        // localPath wins over path when both are set, and the chosen path is used only if that
        // file exists on disk.
        String p = !TextUtils.isEmpty(localPath) ? localPath : path;
        if (!TextUtils.isEmpty(p) && new File(p).exists()) {
            return new File(p);
        }
        // Only the last segment of the name is kept, so "a/b.txt" yields "b.txt"; with the dot
        // checks below, this keeps the target inside the download folder.
        String fileName = TextUtils.isEmpty(name) ? null : new File(name).getName();
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(fileName) && !".".equals(fileName) && !"..".equals(fileName)
                && IMSDKGlobalVariable.getContext() != null) {
            // false picks the persistent files folder, not the cache; the folder is created, but
            // the returned file may not exist yet.
            return FilePathManager.getDownloadFile(IMSDKGlobalVariable.getContext(), fileName, false);
        }
        // Reached when no local file exists and any of a url, a usable name or a context is
        // lacking.
        throw new IMException("no local file for " + name);
    }

    @Override
    public TransmitFileType getFileType() {
        return fileType;
    }

    public void setFileType(TransmitFileType fileType) {
        this.fileType = fileType;
    }
}
