/*
 * Jackson-mapped learning unit; of id, name and cmp_link, only cmp_link has a getter.
 */
package nd.sdp.elearning.studytasks.module;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 任务的学习单元，cmp_link 为学习页面地址
 */
public class TaskLearningUnit implements Serializable {

    @JsonProperty("id")
    private String id;

    @JsonProperty("name")
    private String name;

    @JsonProperty("cmp_link")
    private String cmpLink;

    public String getCmpLink() {
        return cmpLink;
    }
}
