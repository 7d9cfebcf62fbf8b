package com.nd.android.im.remind.sdk.basicService.dao.http.dao.resp;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * The remind server's answer to accepting or refusing a request: the request's id.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RemindRequestResult implements Serializable {
    @JsonProperty("request_id")
    private String requestID;

    public String getRequestID() {
        return requestID;
    }

    public void setRequestID(String requestID) {
        this.requestID = requestID;
    }
}
