/*
 * Serializable value object with the same fields and snake_case JSON keys as UserTask, used as the
 * userTaskDetail column of UserLearningTaskDetailVo. The adapter turns it into TEXT with
 * UserTaskDetailConverter when saving and rebuilds it from that text when loading. A field added
 * here is therefore kept in the database only if that converter carries it. Every getter and
 * setter just stores or returns its field.
 */
package nd.sdp.elearning.studytasks.module;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.Hack;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Without a declared serialVersionUID, Java derives one from the class's structure, so any field
 * change makes earlier serialized copies unreadable.
 */
public class UserTaskDetail implements Serializable {
    /**
     * Jackson applies this key to the field and to its getter and setter alike, so the JSON holds
     * task_code, never taskCode.
     */
    @JsonProperty("task_code")
    private String    taskCode;
    @JsonProperty("task_name")
    private String    taskName;
    @JsonProperty("priority")
    private int       priority;
    @JsonProperty("desc")
    private String    desc;
    @JsonProperty("task_tag")
    private String    taskTag;
    @JsonProperty("cycle")
    private String    cycle;
    @JsonProperty("task_status")
    private int       taskStatus;
    @JsonProperty("link")
    private String    link;
    @JsonProperty("end_date")
    private Date      endDate;
    /**
     * Serializing this object needs the list and every RewardItems in it to be serializable, or
     * ObjectOutputStream throws NotSerializableException.
     */
    @JsonProperty("reward_items")
    private List<RewardItems> rewardItems;
    @JsonProperty("reward_status")
    private int       rewardStatus;
    @JsonProperty("achieve_date")
    private Date      achieveDate;
    @JsonProperty("max_schedule")
    private int       maxSchedule;
    @JsonProperty("schedule")
    private int       schedule;
    /**
     * Primitive ints stay 0 when their key is absent from the JSON, so a stored 0 cannot be told
     * apart from a missing value.
     */
    @JsonProperty("days_left")
    private int       daysLeft;
    
    /**
     * The public no-argument constructor lets Jackson and the converter create instances, and the
     * guarded print never runs since Boolean.FALSE unboxes to false.
     */
    public UserTaskDetail() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
    
    public void setTaskCode(String taskCode) {
        this.taskCode = taskCode;
    }
    
    public String getTaskCode() {
        return taskCode;
    }
    
    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }
    
    public String getTaskName() {
        return taskName;
    }
    
    public void setPriority(int priority) {
        this.priority = priority;
    }
    
    public int getPriority() {
        return priority;
    }
    
    public void setDesc(String desc) {
        this.desc = desc;
    }
    
    public String getDesc() {
        return desc;
    }
    
    public void setTaskTag(String taskTag) {
        this.taskTag = taskTag;
    }
    
    public String getTaskTag() {
        return taskTag;
    }
    
    public void setCycle(String cycle) {
        this.cycle = cycle;
    }
    
    public String getCycle() {
        return cycle;
    }
    
    public void setTaskStatus(int taskStatus) {
        this.taskStatus = taskStatus;
    }
    
    public int getTaskStatus() {
        return taskStatus;
    }
    
    public void setLink(String link) {
        this.link = link;
    }
    
    public String getLink() {
        return link;
    }
    
    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }
    
    public Date getEndDate() {
        return endDate;
    }
    
    public void setRewardItems(List<RewardItems> rewardItems) {
        this.rewardItems = rewardItems;
    }
    
    public void setRewardStatus(int rewardStatus) {
        this.rewardStatus = rewardStatus;
    }
    
    public List<RewardItems> getRewardItems() {
        return rewardItems;
    }
    
    public int getRewardStatus() {
        return rewardStatus;
    }

    public void setAchieveDate(Date achieveDate) {
        this.achieveDate = achieveDate;
    }

    public Date getAchieveDate() {
        return achieveDate;
    }

    public void setMaxSchedule(int maxSchedule) {
        this.maxSchedule = maxSchedule;
    }

    public int getMaxSchedule() {
        return maxSchedule;
    }

    public void setSchedule(int schedule) {
        this.schedule = schedule;
    }

    public int getSchedule() {
        return schedule;
    }

    public void setDaysLeft(int daysLeft) {
        this.daysLeft = daysLeft;
    }

    public int getDaysLeft() {
        return daysLeft;
    }
}
