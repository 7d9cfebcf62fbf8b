/*
 * Carries the device details that CsSessionCommand posts to the session endpoint. Jackson writes
 * each public field under its snake_case key, and any unknown keys are ignored when reading.
 */
package com.nd.setting.helper.cs;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Class about device info.
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CsInfo {

    @JsonProperty("msg_id")
    public String msg_id;

    @JsonProperty("imei")
    public String imei;

    @JsonProperty("platform_type")
    public String platform_type;

    @JsonProperty("os_ver")
    public String os_ver;

    @JsonProperty("network_type")
    public String network_type;

    @JsonProperty("model")
    public String model;

    public CsInfo() {
    }
}
