package com.nd.module_emotionmall.download;

import android.content.Context;

/**
 * Receives a worker's lifecycle callbacks. DownloadManager implements it and turns each callback
 * into an EventBus event.
 */
public interface DownloadDispatcher {
    /**
     * These are the EventBus event names that DownloadManager posts. Subscribers match the exact
     * string, so keep the values as they are, spelling included.
     */
    public static final String ACTION_DOWNLOAD_START = "download.ACTION_START";
    public static final String ACTION_DOWNLOADING = "download.ACTION_DOWNING";
    public static final String ACTION_DOWNLOAD_PRE_COMPLETE = "download.ACTION_PRE_COMPELETE";
    public static final String ACTION_DOWNLOAD_COMPLETED = "download.ACTION_COMPELETED";
    public static final String ACTION_DOWNLOAD_CANCEL = "download.ACTION_CANCEL";

    public Context getContext();

    /**
     * 新的下载开始时调用，主要进行通知
     *
     * @param worker
     * @param currentSize
     */
    public void notifyWhenDownloadStart(AbstractDownloadWorker worker, long currentSize);

    /**
     * 下载准备进行的时候调用，主要进行 下载入库等工作
     *
     * @param worker
     * @param currentSize 已下载部分大小
     * @param totalSize   当前文件大小
     */
    public void notifyPreDownloading(AbstractDownloadWorker worker, long currentSize, long totalSize);

    /**
     * 下载执行中, 主要进行通知
     *
     * @param worker
     * @param currentSize 已经完成的文件大小
     * @param totalSize   总共的文件大小
     */
    public void notifyWhenDownloading(AbstractDownloadWorker worker, long currentSize, long totalSize);

    /**
     * 当下载完成之后执行，主要进行通知之前的工作
     *
     * @param worker
     * @param totalSize 总共的文件大小
     */
    public void notifyPreDownloadComplete(AbstractDownloadWorker worker, long totalSize);

    /**
     * 当下载完成之后执行，主要进行完成之后的工作，包括更新数据，发通知等
     *
     * @param worker
     * @param totalSize 总共的文件大小
     */
    public void notifyWhenDownloadCompleted(AbstractDownloadWorker worker, long totalSize);

    /**
     * 下载过程 任务中断 出错
     *
     * @param worker
     * @param currentSize
     * @param totalSize
     * @param errorMsg
     */
    public void notifyWhenDownloadCancel(AbstractDownloadWorker worker, long currentSize, long totalSize,
                                         String errorMsg);

}
