/*
 * Holds one user's avatar record for JSON binding with Jackson. Its snake_case field names match
 * the JSON keys through the getters and setters, and unknown keys are skipped.
 */
package com.nd.module_birthdaywishes.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A birthday user's avatar kept in the local database: its URL and whether it was downloaded.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BirthdayWishesAvatar {
    private String user_id;
    private String avatar_url;
    /**
     * download_state is a plain int flag; this class gives its values no meaning.
     */
    private int download_state;
    /**
     * update_time is kept as text, not parsed into a date.
     */
    private String update_time;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    public int getDownload_state() {
        return download_state;
    }

    public void setDownload_state(int download_state) {
        this.download_state = download_state;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }
}
