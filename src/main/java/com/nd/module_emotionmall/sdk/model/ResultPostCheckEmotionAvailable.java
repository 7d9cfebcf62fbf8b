package com.nd.module_emotionmall.sdk.model;

/**
 * 表情包可用性检查结果：不可用时 error 为服务端错误码
 */
public class ResultPostCheckEmotionAvailable {
    public String pkgId;
    public boolean available;
    public String error;

    public String getError() {
        return error;
    }
}
