/*
 * Read-only banner item filled by Jackson from the custom_type, custom_id, app_url and
 * app_store_object_url fields; with getters only, its values come from deserialization alone.
 */
package nd.sdp.elearning.studytasks.module;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 一张推荐轮播图：图片地址与点击后的跳转目标
 */
public class RecommendsBannerItemV2 implements Serializable {

    /**
     * url-address, auxo-exam-center, auxo-open-course or auxo-train
     */
    @JsonProperty("custom_type")
    private String customType;

    /**
     * Kept as a string and never parsed here.
     */
    @JsonProperty("custom_id")
    private String customId;

    @JsonProperty("app_url")
    private String appUrl;

    @JsonProperty("app_store_object_url")
    private String appStoreObjectUrl;

    public String getCustomType() {
        return customType;
    }

    public String getCustomId() {
        return customId;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public String getAppStoreObjectUrl() {
        return appStoreObjectUrl;
    }
}
