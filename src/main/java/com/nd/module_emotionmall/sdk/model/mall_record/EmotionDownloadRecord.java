/*
 * Tracks one download: its URL, its progress, an id and a state taken from the STATE_ constants
 * below. The fields are public and only getters exist, so callers set values directly.
 */
package com.nd.module_emotionmall.sdk.model.mall_record;

public class EmotionDownloadRecord {
    /**
     * 下载URL
     */
    public String url;
    /**
     * 下载进度
     */
    public float downloadProgress;
    /**
     * 状态
     */
    public int state;

    public String id;

    /**
     * A new record starts with an empty url and STATE_READY, while id stays null and
     * downloadProgress stays 0.
     */
    public EmotionDownloadRecord() {
        this.url = "";
        this.state = STATE_READY;

    }

    /**
     * 准备中 从未下载
     */
    public static final int STATE_READY = 0;
    /**
     * 已经停止
     */
    public static final int STATE_STOP = 1;
    /**
     * 下载中
     */
    public static final int STATE_DOWNING = 2;
    /**
     * 安装中
     */
    public static final int STATE_INSTALLING = 3;
    /**
     * 已经安装
     */
    public static final int STATE_INSTALLED = 4;

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public float getDownloadProgress() {
        return downloadProgress;
    }

    public int getState() {
        return state;
    }
}
