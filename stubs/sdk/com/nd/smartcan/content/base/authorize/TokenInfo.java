// Stand-in for the content-service SDK's authorisation: a token the content service accepts for
// one operation, as a token service answers it.
package com.nd.smartcan.content.base.authorize;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TokenInfo {
    @JsonProperty("token")
    public String token;
    @JsonProperty("policy")
    public String policy;
    @JsonProperty("date_time")
    public String dateTime;
    @JsonProperty("path")
    public String path;
    @JsonProperty("dentry_id")
    public String dentryId;
}
