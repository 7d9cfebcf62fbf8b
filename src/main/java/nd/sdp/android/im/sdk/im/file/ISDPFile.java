package nd.sdp.android.im.sdk.im.file;

import java.io.File;
import java.io.Serializable;

import nd.sdp.android.im.common.transmit.enumConst.TransmitFileType;
import nd.sdp.android.im.sdk.exception.IMException;

/**
 * 基础的文件
 */
public interface ISDPFile extends Serializable
{
    /**
     * Upload and download task ids use separate keys, so both tasks of one file can be recorded
     * without overwriting each other.
     */
    String KEY_TASKID_UPLOAD = "taskId_upload";

    String KEY_TASKID_DOWNLOAD = "taskId_download";

    /**
     * 获取文件名称
     *
     * @return File name
     */
    String getName();

    /**
     * 获取文件上传到服务器后的路径
     */
    String getUrl();

    /**
     * 获取文件本地路径
     *
     * @return /sdcard/m360/download/image.png
     */
    String getLocalPath();

    /**
     * 获取原始路径
     */
    String getPath();

    /**
     * 获取文件MD5
     */
    String getMd5();

    /**
     * 获取文件大小
     *
     * @return 1024
     */
    long getFilesize();

    /**
     * 获取文件MIME type
     *
     * @return mime type
     */
    String getMimeType();

    /**
     * 获取传输进度
     */
    double getTransmitProgress();

    /**
     * 获取文件传输的字节数
     */
    long getTransmitBytes();

    /**
     * 获取文件
     * 接收-自动缓存文件，发送-本地文件
     *
     * @return 返回传输的文件
     * @throws IMException
     */
    File getTransmitFile() throws IMException;

    /**
     * 获取文件类型
     */
    TransmitFileType getFileType();

    /**
     * MD5 and URL are the only values this interface lets callers change; every other property is
     * read-only here.
     */
    void setMd5(String md5);

    void setUrl(String url);

}
