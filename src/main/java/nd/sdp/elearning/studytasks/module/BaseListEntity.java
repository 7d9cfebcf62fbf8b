/*
 * Generic paged response mapped by Jackson from items and count; only the item list has a getter.
 */
package nd.sdp.elearning.studytasks.module;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * 分页列表响应
 */
public class BaseListEntity<T> implements Serializable {

    @JsonProperty("items")
    private List<T> listData;

    @JsonProperty("count")
    private int count;

    public List<T> getListData() {
        return listData;
    }
}
