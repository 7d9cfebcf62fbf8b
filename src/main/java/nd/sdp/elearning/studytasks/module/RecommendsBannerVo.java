/*
 * Banner list that is both the Jackson-mapped response and a DBFlow row; items and total come from
 * the response, while userId is absent from it and has to be set by the caller before the row is
 * saved.
 */
package nd.sdp.elearning.studytasks.module;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * 推荐轮播图列表，按用户缓存
 */
public class RecommendsBannerVo extends BaseModel implements Serializable {

    @JsonProperty("items")
    private List<RecommendsBannerItemV2> items;

    @JsonProperty("total")
    private int total;

    /**
     * The primary key of the cached row; not part of the response.
     */
    private String userId;

    public List<RecommendsBannerItemV2> getItems() {
        return items;
    }

    public void setItems(List<RecommendsBannerItemV2> items) {
        this.items = items;
    }

    public int getTotal() {
        return total;
    }

    /**
     * total comes from the response and is not derived from the size of items.
     */
    public void setTotal(int total) {
        this.total = total;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
