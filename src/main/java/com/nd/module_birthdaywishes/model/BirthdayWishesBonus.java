/*
 * Carries a red envelope as JSON bound by Jackson and passes it between Android components as a
 * Parcelable whose parcel holds a single JSON string. writeToParcel serialises the object with a
 * new ObjectMapper, and CREATOR reads that string back, so the two sides must stay symmetric. A
 * JSON failure on either side becomes an IllegalStateException.
 */
package com.nd.module_birthdaywishes.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

/**
 * A red envelope (wallet bonus) sent as a surprise: the wallet's gather id, its amount and remark.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BirthdayWishesBonus implements Parcelable {
    /**
     * amount is a String, so no numeric parsing or rounding happens in this class.
     */
    private String gath_id;
    private String amount;
    private String remark;

    public String getGath_id() {
        return gath_id;
    }

    public void setGath_id(String gath_id) {
        this.gath_id = gath_id;
    }

    @JsonIgnore
    public void setGathId(String gathId) {
        this.gath_id = gathId;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** parcelled as its JSON */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        try {
            dest.writeString(new ObjectMapper().writeValueAsString(this));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Parcelable requires this public static field named CREATOR; it reads back the one string
     * that writeToParcel wrote.
     */
    public static final Parcelable.Creator<BirthdayWishesBonus> CREATOR = new Parcelable.Creator<BirthdayWishesBonus>() {
        @Override
        public BirthdayWishesBonus createFromParcel(Parcel source) {
            try {
                return new ObjectMapper().readValue(source.readString(), BirthdayWishesBonus.class);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public BirthdayWishesBonus[] newArray(int size) {
            return new BirthdayWishesBonus[size];
        }
    };
}
