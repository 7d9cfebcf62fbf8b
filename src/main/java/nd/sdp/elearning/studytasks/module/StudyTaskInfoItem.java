/*
 * Holds one user's study-task learning record as read from or written to JSON by Jackson, with
 * each annotated field bound to a snake_case key such as user_id or rank_num. Plain getters and
 * setters carry every value. The only derived output is getElearningStudyType, which turns the
 * numeric taskType into a text label. The two fields with no annotation, taskType and isEmpte, are
 * reached through their public accessors, so Jackson uses their Java names as keys.
 */
package nd.sdp.elearning.studytasks.module;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 学个人任务学习信息
 */
public class StudyTaskInfoItem implements Serializable {


    /**
     * Constant string equal to the class's simple name; nothing inside the class reads it.
     */
    public static final String NAME = "StudyTaskInfoItem";
    @JsonProperty("user_id")
    private long userId;
    @JsonProperty("study_duration")
    private int studyDuration;//学习时长
    @JsonProperty("unfinish_daily_task_count")
    private int unfinishDailyTaskCount;//未完成学习总数
    @JsonProperty("user_course_hours")
    private float userCourseHours; //学习总学时数
    @JsonProperty("task_id")
    private String taskId;          //任务code
    /**
     * Starts at -1, so a record whose JSON omits rank_num, or one built with the no-argument
     * constructor, reports -1 rather than 0.
     */
    @JsonProperty("rank_num")
    private int rankNum = -1;    //用户排名
    @JsonProperty("project_id")
    private int projectId;

    @JsonProperty("last_study_time")
    private String lastStudyTime;

    @JsonProperty("begin_study_time")
    private String beginStudyTime;

    @JsonProperty("is_finish")
    private int isFinish;

    /**
     * Package-private with no annotation, yet Jackson still binds it under the key taskType
     * through the public getter and setter; getElearningStudyType reads it.
     */
    int taskType;

    /**
     * The JSON key id lands here, separate from taskId, which comes from task_id.
     */
    @JsonProperty("id")
    private String studyTaskid;

    /**
     * The annotation alone fixes the JSON key as finish_exam_count, whatever the Java spelling of
     * the field.
     */
    @JsonProperty("finish_exam_count")
    private int finsihExamCount;

    /**
     * Has no annotation, so Jackson reads and writes it under the key isEmpte taken from its
     * accessors.
     */
    private int isEmpte;

    @JsonProperty("study_minutes")
    private int studyMinutes;

    @JsonProperty("day_or_week_study_duration")
    private int dayOrWeekStudyDuration;

    @JsonProperty("type")
    private int type;

    @JsonProperty("finish_time")
    private String finishTime;

    @JsonProperty("finish_percent")
    private float finishPercent;

    @JsonProperty("finish_course_count")
    private int finishCourseCount;

    public int getIsEmpte() {
        return isEmpte;
    }

    public void setIsEmpte(int isEmpte) {
        this.isEmpte = isEmpte;
    }

    public int getStudyMinutes() {
        return studyMinutes;
    }

    public void setStudyMinutes(int studyMinutes) {
        this.studyMinutes = studyMinutes;
    }

    public int getDayOrWeekStudyDuration() {
        return dayOrWeekStudyDuration;
    }

    public void setDayOrWeekStudyDuration(int dayOrWeekStudyDuration) {
        this.dayOrWeekStudyDuration = dayOrWeekStudyDuration;
    }

    public int getRankNum() {
        return rankNum;
    }

    public void setRankNum(int rankNum) {
        this.rankNum = rankNum;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getTaskType() {
        return taskType;
    }

    /**
     * Maps taskType to a label: 3 gives "learning", 4 gives "learned", and any other value,
     * including the default 0, gives an empty string, never null. Under Jackson's default getter
     * detection this public getter also adds an elearningStudyType key when the object is
     * serialized.
     */
    public String getElearningStudyType() {
        String type = "";
        if (taskType == 3) {
            type = "learning";
        } else if (taskType == 4) {
            type = "learned";
        }
        return type;
    }

    public String getBeginStudyTime() {
        return beginStudyTime;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    public void setBeginStudyTime(String beginStudyTime) {
        this.beginStudyTime = beginStudyTime;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public float getUserCourseHours() {
        return userCourseHours;
    }

    public void setUserCourseHours(float userCourseHours) {
        this.userCourseHours = userCourseHours;
    }

    public int getUnfinishDailyTaskCount() {
        return unfinishDailyTaskCount;
    }

    public void setUnfinishDailyTaskCount(int unfinishDailyTaskCount) {
        this.unfinishDailyTaskCount = unfinishDailyTaskCount;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public int getStudyDuration() {
        return studyDuration;
    }

    public void setStudyDuration(int studyDuration) {
        this.studyDuration = studyDuration;
    }

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public String getLastStudyTime() {
        return lastStudyTime;
    }

    public void setLastStudyTime(String lastStudyTime) {
        this.lastStudyTime = lastStudyTime;
    }

    public int getIsFinish() {
        return isFinish;
    }

    public void setIsFinish(int isFinish) {
        this.isFinish = isFinish;
    }

    public String getStudyTaskid() {
        return studyTaskid;
    }

    public void setStudyTaskid(String studyTaskid) {
        this.studyTaskid = studyTaskid;
    }

    public int getFinsihExamCount() {
        return finsihExamCount;
    }

    public void setFinsihExamCount(int finsihExamCount) {
        this.finsihExamCount = finsihExamCount;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public float getFinishPercent() {
        return finishPercent;
    }

    public void setFinishPercent(float finishPercent) {
        this.finishPercent = finishPercent;
    }

    public int getFinishCourseCount() {
        return finishCourseCount;
    }

    public void setFinishCourseCount(int finishCourseCount) {
        this.finishCourseCount = finishCourseCount;
    }
}
