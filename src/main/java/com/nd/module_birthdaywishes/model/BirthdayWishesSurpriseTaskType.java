package com.nd.module_birthdaywishes.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

/**
 * Why a user is asked to make a surprise: the birthday user received or sent flowers, is a friend,
 * or chatted with them.
 */
public enum BirthdayWishesSurpriseTaskType {
    SURPRISE_FLOWER_RECEIVER("flower_receiver"), SURPRISE_FLOWER_SENDER("flower_sender"), SURPRISE_FRIEND("friend"), SURPRISE_CHAT("chat");

    private final String stringValue;

    BirthdayWishesSurpriseTaskType(String stringValue) {
        this.stringValue = stringValue;
    }

    @JsonValue
    public String getStringValue() {
        return stringValue;
    }

    @JsonCreator
    public static BirthdayWishesSurpriseTaskType getTypeByString(String value) {
        for (BirthdayWishesSurpriseTaskType type : values()) {
            if (type.stringValue.equalsIgnoreCase(value) || type.name().equalsIgnoreCase(value)) {
                return type;
            }
        }
        return null;
    }
}
