/*
 * Jackson-mapped order result with id and status strings and no accessors.
 */
package nd.sdp.elearning.studytasks.module;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 下单结果
 */
public class OrderResultVo implements Serializable {

    @JsonProperty("id")
    private String id;

    @JsonProperty("status")
    private String status;
}
