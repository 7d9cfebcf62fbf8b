package com.nd.module_birthdaywishes.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * An upload session of the content service: the folder uploads go to and the session's UUID.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Session {
    @JsonProperty("path")
    public String path;
    @JsonProperty("session")
    public String strSession;
    @JsonProperty("expire_at")
    public long expireAt;
}
