/*
 * Wraps a page of study tasks, the items list and its total, as parsed from JSON. It is also a
 * DBFlow model that StudyTaskInfoVo_Adapter stores as one table row keyed by userIdAndType.
 */
package nd.sdp.elearning.studytasks.module;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * 学习任务列表开放信息
 */
public class StudyTaskInfoVo extends BaseModel implements Serializable {

    public static final String NAME = "StudyTaskInfoVo";

    /**
     * Stored in a single TEXT column, turned into a string by StudyTaskInfoItemVoConverter.
     */
    @JsonProperty("items")
    private List<StudyTaskInfoItem> items;//任务列表
    @JsonProperty("total")
    private int total;//总学习任务

    /**
     * Filled in by the caller rather than by an annotated JSON key; the adapter uses it as the
     * table's primary key, so models with the same value address the same row.
     */
    private String userIdAndType;

    private String userId;
    public List<StudyTaskInfoItem> getItems() {
        return items;
    }

    public void setItems(List<StudyTaskInfoItem> items) {
        this.items = items;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getUserIdAndType() {
        return userIdAndType;
    }

    public void setUserIdAndType(String userIdAndType) {
        this.userIdAndType = userIdAndType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
