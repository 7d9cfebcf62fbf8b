/*
 * Serializable value object for a user's task as read from JSON. Each field is bound to a
 * snake_case key by @JsonProperty and exposed through a getter and setter pair that holds no
 * logic. Jackson creates it with the no-argument constructor, and int fields whose keys are
 * missing from the JSON keep 0. UserTaskDetail declares the same fields under the same JSON keys.
 */
package nd.sdp.elearning.studytasks.module;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.Hack;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java computes one from the class's structure. Adding or
 * removing a field changes it, and copies serialized before that change then fail to deserialize.
 */
public class UserTask implements Serializable {
    /**
     * The annotation on the private field also names the JSON key for the matching getter and
     * setter, so taskCode appears once, as task_code.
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
    /**
     * Date fields are read and written according to the ObjectMapper's date settings, which decide
     * the accepted format.
     */
    @JsonProperty("end_date")
    private Date      endDate;
    /**
     * Java serialization of this object needs the list and each RewardItems in it to be
     * serializable, or writeObject throws NotSerializableException.
     */
    @JsonProperty("reward_items")
    private List<RewardItems> rewardItems;
    @JsonProperty("reward_status")
    private int       rewardStatus;
    @JsonProperty("achieve_date")
    private Date      achieveDate;
    /**
     * maxSchedule and schedule are separate ints, and nothing in this class checks one against the
     * other.
     */
    @JsonProperty("max_schedule")
    private int       maxSchedule;
    @JsonProperty("schedule")
    private int       schedule;
    @JsonProperty("days_left")
    private int       daysLeft;
    
    /**
     * Jackson needs this public no-argument constructor to create instances, and the guarded print
     * never runs because Boolean.FALSE unboxes to false.
     */
    public UserTask() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
    
    public String getTaskCode() {
        return taskCode;
    }
    
    public void setTaskCode(String taskCode) {
        this.taskCode = taskCode;
    }
    
    public String getTaskName() {
        return taskName;
    }
    
    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }
    
    public int getPriority() {
        return priority;
    }
    
    public void setPriority(int priority) {
        this.priority = priority;
    }
    
    public String getDesc() {
        return desc;
    }
    
    public void setDesc(String desc) {
        this.desc = desc;
    }
    
    public String getTaskTag() {
        return taskTag;
    }
    
    public void setTaskTag(String taskTag) {
        this.taskTag = taskTag;
    }
    
    public String getCycle() {
        return cycle;
    }
    
    public void setCycle(String cycle) {
        this.cycle = cycle;
    }
    
    public int getTaskStatus() {
        return taskStatus;
    }
    
    public void setTaskStatus(int taskStatus) {
        this.taskStatus = taskStatus;
    }
    
    public String getLink() {
        return link;
    }
    
    public void setLink(String link) {
        this.link = link;
    }
    
    public Date getEndDate() {
        return endDate;
    }
    
    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }
    
    public List<RewardItems> getRewardItems() {
        return rewardItems;
    }
    
    public void setRewardItems(List<RewardItems> rewardItems) {
        this.rewardItems = rewardItems;
    }
    
    public int getRewardStatus() {
        return rewardStatus;
    }
    
    public void setRewardStatus(int rewardStatus) {
        this.rewardStatus = rewardStatus;
    }

    public Date getAchieveDate() {
        return achieveDate;
    }

    public void setAchieveDate(Date achieveDate) {
        this.achieveDate = achieveDate;
    }

    public int getMaxSchedule() {
        return maxSchedule;
    }

    public void setMaxSchedule(int maxSchedule) {
        this.maxSchedule = maxSchedule;
    }

    public int getSchedule() {
        return schedule;
    }

    public void setSchedule(int schedule) {
        this.schedule = schedule;
    }

    public int getDaysLeft() {
        return daysLeft;
    }

    public void setDaysLeft(int daysLeft) {
        this.daysLeft = daysLeft;
    }
}
