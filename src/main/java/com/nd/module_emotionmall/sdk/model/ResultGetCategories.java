/*
 * Holds one page of categories as read from JSON by Jackson, with any unknown key skipped, and
 * carries it across Android Parcels. The parcel constructor reads total and then items in the same
 * order that writeToParcel writes them, so both sides must change together.
 */
package com.nd.module_emotionmall.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.module_emotionmall.sdk.bean.Category;

import java.util.ArrayList;

/**
 * 分类集合
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultGetCategories implements Parcelable {
    @JsonProperty("total")
    private int total;//总条数
    @JsonProperty("items")
    private ArrayList<Category> items;

    public ResultGetCategories() {
    }

    /**
     * Reading order must match writeToParcel: the int total first, then the typed list rebuilt
     * with Category.CREATOR.
     */
    protected ResultGetCategories(Parcel in) {
        total = in.readInt();
        items = in.createTypedArrayList(Category.CREATOR);
    }

    /**
     * Android looks up this CREATOR field by name to rebuild instances from a Parcel.
     */
    public static final Creator<ResultGetCategories> CREATOR = new Creator<ResultGetCategories>() {
        @Override
        public ResultGetCategories createFromParcel(Parcel in) {
            return new ResultGetCategories(in);
        }

        @Override
        public ResultGetCategories[] newArray(int size) {
            return new ResultGetCategories[size];
        }
    };

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public ArrayList<Category> getItems() {
        return items;
    }

    public void setItems(ArrayList<Category> items) {
        this.items = items;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(total);
        // A null items list is written as a null marker, and createTypedArrayList then returns
        // null on the reading side.
        dest.writeTypedList(items);
    }
}
