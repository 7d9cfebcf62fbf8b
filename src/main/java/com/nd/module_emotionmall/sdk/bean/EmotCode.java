/*
 * Jackson-mapped bean pairing a package id with an emotion id, read from pkg_id and emot_id.
 * Unknown JSON fields are ignored and null fields are left out when serialized.
 */
package com.nd.module_emotionmall.sdk.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class EmotCode {

    @JsonProperty("pkg_id")
    private String pkgId;

    @JsonProperty("emot_id")
    private String emotId;

    /**
     * The no-argument constructor lets Jackson create the object before setting its fields.
     */
    public EmotCode(){

    }

    public String getPkgId() {
        return pkgId;
    }

    public void setPkgId(String pkgId) {
        this.pkgId = pkgId;
    }

    public String getEmotId() {
        return emotId;
    }

    public void setEmotId(String emotId) {
        this.emotId = emotId;
    }
}
