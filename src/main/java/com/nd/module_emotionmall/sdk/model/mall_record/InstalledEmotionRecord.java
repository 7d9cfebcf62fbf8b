package com.nd.module_emotionmall.sdk.model.mall_record;

/**
 * t_Installed_emotion 的一行：已安装的表情包
 */
public class InstalledEmotionRecord {
    public String id;
    public String categoryId;
    public long createTime;
    public long modifyTime;
    public String env;
    public String path;
    public int position;
}
