package com.nd.module_birthdaywishes.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The answer to a blessing: whether it counted, the user's bless count and the experience gained.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BirthdayWishesBless {
    private boolean available;
    private String bless_count;
    private String exp;

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public String getBless_count() {
        return bless_count;
    }

    public void setBless_count(String bless_count) {
        this.bless_count = bless_count;
    }

    public String getExp() {
        return exp;
    }

    public void setExp(String exp) {
        this.exp = exp;
    }
}
