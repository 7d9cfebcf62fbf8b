package com.nd.module_emotionmall.sdk.enunn;

/**
 * 表情包文件类型（/packages/{id}/files/{file}）
 */
public enum PackageFileType {
    ZIP("zip"),
    BANNER("banner"),
    COVER("cover");

    private final String value;

    PackageFileType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
