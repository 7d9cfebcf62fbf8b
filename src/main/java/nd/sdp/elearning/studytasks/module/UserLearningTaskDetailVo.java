/*
 * Holds one user's learning-task detail as parsed from JSON: the nested UserTaskDetail and
 * TaskLearningUnit objects, the task demand text, and integer progress and status values. It
 * extends DBFlow's BaseModel, which gives it save, update and delete methods. It also carries
 * userIdAndTaskCode, which has no snake_case JSON key of its own.
 */
package nd.sdp.elearning.studytasks.module;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

/**
 * 所有任务属性,各任务的具体属性都放入UserTaskDetail中
 */

public class UserLearningTaskDetailVo extends BaseModel implements Serializable {

    public static final String NAME = "UserLearningTaskDetailVo";

    /**
     * Without an annotation Jackson binds it under the key userIdAndTaskCode through its
     * accessors. Nothing in the class derives it from the other fields, so callers set it
     * themselves.
     */
    private String userIdAndTaskCode;

    /**
     * 用户任务详细信息
     */
    @JsonProperty("user_task_detail")
    private UserTaskDetail userTaskDetail;

    /**
     * 任务的学习单元
     */
    @JsonProperty("task_learning_unit")
    private TaskLearningUnit taskLearningUnit;

    /**
     * 任务描述
     */
    @JsonProperty("task_demand")
    private String taskDemand;

    /**
     * 进度
     */
    @JsonProperty("progress")
    private int progress;

    /**
     * 用户学习状态
     */
    @JsonProperty("status")
    private int status;

    public String getUserIdAndTaskCode() {
        return userIdAndTaskCode;
    }

    public void setUserIdAndTaskCode(String userIdAndTaskCode) {
        this.userIdAndTaskCode = userIdAndTaskCode;
    }

    public void setUserTaskDetail(UserTaskDetail userTaskDetail) {
        this.userTaskDetail = userTaskDetail;
    }

    public UserTaskDetail getUserTaskDetail() {
        return userTaskDetail;
    }

    public void setTaskLearningUnit(TaskLearningUnit taskLearningUnit) {
        this.taskLearningUnit = taskLearningUnit;
    }

    public TaskLearningUnit getTaskLearningUnit() {
        return taskLearningUnit;
    }

    public void setTaskDemand(String taskDemand) {
        this.taskDemand = taskDemand;
    }

    public String getTaskDemand() {
        return taskDemand;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getProgress() {
        return progress;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

}
