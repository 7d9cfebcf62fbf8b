/*
 * Binds per-type surprise counts from JSON: the surprise type, how many were received and the
 * senders.
 */
package com.nd.module_birthdaywishes.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * How many surprises of one type a user received, and from whom.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BirthdayWishesSurpriseStats {
    /**
     * type maps through the enum's string value; an unrecognised string becomes null.
     */
    private BirthdayWishesSurpriseType type;
    /**
     * count is read from JSON on its own and is not derived from senders.size().
     */
    private int count;
    private java.util.ArrayList<BirthdayWishesSurpriseSender> senders;

    public BirthdayWishesSurpriseType getType() {
        return type;
    }

    public void setType(BirthdayWishesSurpriseType type) {
        this.type = type;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public java.util.ArrayList<BirthdayWishesSurpriseSender> getSenders() {
        return senders;
    }

    public void setSenders(java.util.ArrayList<BirthdayWishesSurpriseSender> senders) {
        this.senders = senders;
    }
}
