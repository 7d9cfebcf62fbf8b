/*
 * DBFlow row caching one list of learning tasks under one key; UserLearningTaskEntity_Adapter
 * writes the items column through UserLearningTaskVoConverter and uses userId as the primary key.
 */
package nd.sdp.elearning.studytasks.module;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * 缓存的学习任务列表，键为 "用户id-任务状态"
 */
public class UserLearningTaskEntity extends BaseModel implements Serializable {

    /**
     * Same text as the table name the adapter uses.
     */
    public static final String NAME = "UserLearningTaskEntity";

    private List<UserLearningTaskVo> items;

    /**
     * The primary key: user id and task status joined with a hyphen.
     */
    private String userId;

    public List<UserLearningTaskVo> getItems() {
        return items;
    }

    public void setItems(List<UserLearningTaskVo> items) {
        this.items = items;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
