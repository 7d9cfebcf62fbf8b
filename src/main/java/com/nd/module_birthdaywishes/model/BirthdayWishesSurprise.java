/*
 * Describes one surprise, both for JSON binding by Jackson and for passing between Android
 * components as a Parcelable. The parcel holds only the JSON string written by writeToParcel, and
 * CREATOR parses it back. The nested type, content, files and bonus therefore travel through their
 * Jackson mapping rather than their own parcel code. Any JSON failure on either side becomes an
 * IllegalStateException, so a surprise that cannot round-trip through JSON cannot be parcelled.
 */
package com.nd.module_birthdaywishes.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

/**
 * A surprise one user (user_id) made for another's birthday (birth_user_id, year, birthday).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BirthdayWishesSurprise implements Parcelable {
    private String id;
    /**
     * type goes to and from JSON through the enum's string value; an unrecognised string maps to
     * null.
     */
    private BirthdayWishesSurpriseType type;
    private BirthdayWishesSurpriseContent content;
    private String birth_user_id;
    /**
     * year is an int, while birthday and create_time stay as unparsed strings.
     */
    private int year;
    private String birthday;
    private String user_id;
    private String create_time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public BirthdayWishesSurpriseType getType() {
        return type;
    }

    public void setType(BirthdayWishesSurpriseType type) {
        this.type = type;
    }

    public BirthdayWishesSurpriseContent getContent() {
        return content;
    }

    public void setContent(BirthdayWishesSurpriseContent content) {
        this.content = content;
    }

    public String getBirth_user_id() {
        return birth_user_id;
    }

    public void setBirth_user_id(String birth_user_id) {
        this.birth_user_id = birth_user_id;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** parcelled as its JSON */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A new ObjectMapper is made on each call. flags is ignored because the whole object is
        // written as one string.
        try {
            dest.writeString(new ObjectMapper().writeValueAsString(this));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static final Parcelable.Creator<BirthdayWishesSurprise> CREATOR = new Parcelable.Creator<BirthdayWishesSurprise>() {
        @Override
        public BirthdayWishesSurprise createFromParcel(Parcel source) {
            try {
                // Reads back exactly one string, which must be the JSON that writeToParcel wrote
                // for this object.
                return new ObjectMapper().readValue(source.readString(), BirthdayWishesSurprise.class);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public BirthdayWishesSurprise[] newArray(int size) {
            return new BirthdayWishesSurprise[size];
        }
    };
}
