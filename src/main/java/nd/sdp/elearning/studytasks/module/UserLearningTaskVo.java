/*
 * One entry of the user's learning-task list, mapped by Jackson, pairing the task with the user's
 * progress in it.
 */
package nd.sdp.elearning.studytasks.module;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 我的学习任务列表中的一项：任务及用户在其中的进度
 */
public class UserLearningTaskVo implements Serializable {

    @JsonProperty("user_task")
    private UserTask userTask;

    @JsonProperty("progress")
    private int progress;

    /**
     * status has no getter, so only the task and progress are readable.
     */
    @JsonProperty("status")
    private int status;

    public UserTask getUserTask() {
        return userTask;
    }

    public int getProgress() {
        return progress;
    }
}
