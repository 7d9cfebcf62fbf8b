package com.nd.module_birthdaywishes.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

/**
 * The kinds of surprise, sent to the server by their string value.
 */
public enum BirthdayWishesSurpriseType {
    BONUS("bonus"), PHOTO("photo"), VIDEO_TAPE("video_tape"), WISH_TAPE("wish_tape"), FUNNY_TAPE("funny_tape");

    private final String stringValue;

    BirthdayWishesSurpriseType(String stringValue) {
        this.stringValue = stringValue;
    }

    @JsonValue
    public String getStringValue() {
        return stringValue;
    }

    @Override
    public String toString() {
        return stringValue;
    }

    /** the type of a string value (or enum name), or null */
    @JsonCreator
    public static BirthdayWishesSurpriseType getTypeByString(String value) {
        for (BirthdayWishesSurpriseType type : values()) {
            if (type.stringValue.equalsIgnoreCase(value) || type.name().equalsIgnoreCase(value)) {
                return type;
            }
        }
        return null;
    }
}
