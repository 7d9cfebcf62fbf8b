/*
 * Shared download tuning values: a 2048-byte buffer, up to three connection retries with a 2000 ms
 * pause, timeouts of 10000 for connecting and reading, a .tmp suffix for partial files and a limit
 * of five running tasks.
 */
package com.nd.module_emotionmall.download;

public interface DownloadConfig {

    public static final int BUFFER_SIZE = 2 * 1024;

    /***下载连接的能够进行的最大重试次数*/
    public static final int DEFAULT_MAX_CONNECTION_RETRY_COUNTS = 3;

    /***SD卡下载文件的临时后缀 */
    public static final String DEFAULT_TMP_POSTFIX = ".tmp";

    /*** 网络连接retry 睡眠时间 (毫秒)*/
    public static final int RETRY_SLEEP_TIME = 2000;

    /*** 网络联接超时时间 */
    public static final int DOWNLOAD_CONNECT_TIMEOUT = 10000;

    /*** 网络读取超时时间  */
    public static final int DOWNLOAD_READ_TIMEOUT = 10000;

    /***默认 最多只能同时下载 5 个*/
    public static final int DEFAULT_RUNNING_TASK_LIMIT = 5;
}
