/*
 * An emotion category, an id and a name, that Jackson reads from JSON (category_id and name go to
 * the fields, other keys are ignored) and that can travel in a Parcel.
 */
package com.nd.module_emotionmall.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 表情分类
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Category implements Parcelable {
    @JsonProperty("category_id")
    private String categoryId;
    @JsonProperty("name")
    private String name;

    /**
     * Jackson builds the object through this no-argument constructor and then fills the annotated
     * fields.
     */
    public Category() {
    }

    public Category(String categoryId, String name) {
        this.categoryId = categoryId;
        this.name = name;
    }

    /**
     * Reads the two strings in the order writeToParcel writes them, id then name; changing either
     * order would swap the fields.
     */
    protected Category(Parcel in) {
        categoryId = in.readString();
        name = in.readString();
    }

    public static final Creator<Category> CREATOR = new Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel in) {
            return new Category(in);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };

    public String getCategoryId() {
        return categoryId;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(categoryId);
        dest.writeString(name);
    }
}
