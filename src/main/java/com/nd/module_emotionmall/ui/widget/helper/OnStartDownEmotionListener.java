/*
 * A single callback, with no arguments, fired when an emotion download may begin.
 */
package com.nd.module_emotionmall.ui.widget.helper;

/**
 * 确认开始下载表情（如非 Wi-Fi 下用户确认后）
 */
public interface OnStartDownEmotionListener {
    void onStartDownEmotionListener();
}
