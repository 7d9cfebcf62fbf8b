/*
 * Jackson-mapped reward entry, with type and value both kept as strings and no accessors.
 */
package nd.sdp.elearning.studytasks.module;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 任务完成奖励项
 */
public class RewardItems implements Serializable {

    @JsonProperty("reward_type")
    private String rewardType;

    @JsonProperty("reward_value")
    private String rewardValue;
}
