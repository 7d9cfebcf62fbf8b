/*
 * Declares the contract for one download job: the URL, target folder, file name and temporary
 * suffix it works on, its retry limit and connection factory, and the callbacks fired as a
 * transfer starts, progresses, finishes or is cancelled. Every callback receives the job's integer
 * identification so listeners can tell jobs apart.
 */
package com.nd.module_emotionmall.download;

import java.net.HttpURLConnection;

public interface AbstractDownloadWorker {

    /**
     * Reason strings for an interrupted job; DownloadManager puts ERROR_USER_CANCEL into the
     * cancel event whenever the stop came from outside, replacing the worker's own message.
     */
    public static final String ERROR_ACCESS_FILE_FAILURE = "ERROR.access_file_failure";
    public static final String ERROR_CONNECTION_CONTENT_EMPTY = "ERROR.connection_content_empty";
    public static final String ERROR_INVALID_DOWNLOAD_PATH = "ERROR.Invalid_download_path";
    public static final String ERROR_CONNECTION_RETRY_OVERCOUNT = "ERROR.connection_retry_overcount";
    public static final String ERROR_USER_CANCEL = "ERROR.user_cancel";
    public static final String ERROR_BAD_CONNECTION = "ERROR.bad_connection";
    public static final String ERROR_WRITE_FILE_FAILURE = "ERROR.write_file_failure";

    public String getURL();

    public String getFileName();

    public String getFilePath();

    public int getMaxConnectionRetryCounts();

    public String getTmpPostfix();

    public void startDownload();

    public float getDownloadProgress();

    public void preDownloadStart();

    public void preDownloadWorking(int identification, long currentSize, long totalSize);

    public void preDownloadComplete(int identification, long totalSize);

    public HttpURLConnection getConnection(String requestUrl);

    /**
     * 标示此文件
     */
    public int getIdentification();

    /**
     * 下载开始
     *
     * @param identification
     * @param totalSize
     */
    public void onDownloadStart(int identification, long totalSize);

    public void onDownloadWorking(int identification, long currentSize, long totalSize);

    /**
     * 下载取消
     *
     * @param identification
     * @param currentSize
     * @param totalSize
     */
    public void onDownloadCancel(int identification, long currentSize, long totalSize, String errorMsg);

    public void onDownloadCompleted(int identification, long totalSize);

}
