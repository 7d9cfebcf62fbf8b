/*
 * Holds the reply from the session endpoint, which Jackson reads from JSON. The private fields are
 * bound through their @JsonProperty names, and unknown keys are skipped. The getters and setters
 * give callers the returned message id, path, session and file name after CsSessionCommand runs.
 */
package com.nd.setting.helper.cs;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Class about CS session.
 *
 */

@JsonIgnoreProperties(ignoreUnknown = true)
public class CsSession {

    @JsonProperty("msg_id")
    private String msg_id;

    @JsonProperty("path")
    private String path;

    @JsonProperty("session")
    private String session;

    @JsonProperty("file_name")
    private String file_name;

    /**
     * The no-argument constructor lets Jackson create the object before it fills the fields.
     */
    public CsSession() {
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public String getFile_name() {
        return file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public String getMsg_id() {
        return msg_id;
    }

    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }
}
