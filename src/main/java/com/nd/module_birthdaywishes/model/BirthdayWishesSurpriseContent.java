/*
 * Holds what a surprise contains, both for Jackson binding and for Android parcelling; fields left
 * unset stay null. Parcelling writes the whole object, nested files and bonus included, as one
 * JSON string, and CREATOR parses it back. A JSON error on either side is rethrown as
 * IllegalStateException.
 */
package com.nd.module_birthdaywishes.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

/**
 * What a surprise holds: a tape, a cover or photos, a video, a text, or a red envelope.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BirthdayWishesSurpriseContent implements Parcelable {
    private BirthdayWishesFile tape;
    private BirthdayWishesFile image;
    /**
     * images holds several photos, while image holds a single file such as a cover; they are
     * separate JSON keys.
     */
    private java.util.List<BirthdayWishesFile> images;
    private BirthdayWishesFile video;
    private String text;
    /**
     * bonus is mapped as a nested JSON object, not through BirthdayWishesBonus's own parcel code.
     */
    private BirthdayWishesBonus bonus;

    public BirthdayWishesFile getTape() {
        return tape;
    }

    public void setTape(BirthdayWishesFile tape) {
        this.tape = tape;
    }

    public BirthdayWishesFile getImage() {
        return image;
    }

    public void setImage(BirthdayWishesFile image) {
        this.image = image;
    }

    public java.util.List<BirthdayWishesFile> getImages() {
        return images;
    }

    public void setImages(java.util.List<BirthdayWishesFile> images) {
        this.images = images;
    }

    public BirthdayWishesFile getVideo() {
        return video;
    }

    public void setVideo(BirthdayWishesFile video) {
        this.video = video;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public BirthdayWishesBonus getBonus() {
        return bonus;
    }

    public void setBonus(BirthdayWishesBonus bonus) {
        this.bonus = bonus;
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

    public static final Parcelable.Creator<BirthdayWishesSurpriseContent> CREATOR = new Parcelable.Creator<BirthdayWishesSurpriseContent>() {
        @Override
        public BirthdayWishesSurpriseContent createFromParcel(Parcel source) {
            try {
                // The string read here must be the JSON written by writeToParcel; malformed JSON
                // raises IllegalStateException.
                return new ObjectMapper().readValue(source.readString(), BirthdayWishesSurpriseContent.class);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public BirthdayWishesSurpriseContent[] newArray(int size) {
            return new BirthdayWishesSurpriseContent[size];
        }
    };
}
