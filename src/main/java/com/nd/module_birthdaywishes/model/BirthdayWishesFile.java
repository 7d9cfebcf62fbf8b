package com.nd.module_birthdaywishes.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import com.fasterxml.jackson.annotation.JsonIgnore;

/**
 * A file of a surprise (photo, tape, video or cover): the local path while it is made, then the
 * content-service dentry it was uploaded to, with its size, md5, mime and dimensions.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BirthdayWishesFile implements Parcelable {
    private String path;
    private int dura;
    private int width;
    private int height;
    private String dentry_id;
    private String mime;
    private String md5;
    private long size;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getDura() {
        return dura;
    }

    public void setDura(int dura) {
        this.dura = dura;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getDentry_id() {
        return dentry_id;
    }

    public void setDentry_id(String dentry_id) {
        this.dentry_id = dentry_id;
    }

    public String getMime() {
        return mime;
    }

    public void setMime(String mime) {
        this.mime = mime;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    /** local marker of the tile it fills: -2 add photo, -1 add cover, 0 photo, 1 tape, 2 video, 3 cover */
    @JsonIgnore
    public int type;

    /** the thumbnail of a video, kept locally until it is uploaded as the surprise's image */
    @JsonIgnore
    private String videoThumbPath;

    public BirthdayWishesFile() {
    }

    public BirthdayWishesFile(int type, String path) {
        this.type = type;
        this.path = path;
    }

    public BirthdayWishesFile(String path, int dura) {
        this.path = path;
        this.dura = dura;
    }

    @JsonIgnore
    public String getVideoThumbPath() {
        return videoThumbPath;
    }

    @JsonIgnore
    public void setVideoThumbPath(String videoThumbPath) {
        this.videoThumbPath = videoThumbPath;
    }

    /** the same tile: same kind and same local path */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BirthdayWishesFile)) {
            return false;
        }
        BirthdayWishesFile other = (BirthdayWishesFile) o;
        return type == other.type && (path == null ? other.path == null : path.equals(other.path));
    }

    @Override
    public int hashCode() {
        return 31 * type + (path == null ? 0 : path.hashCode());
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

    public static final Parcelable.Creator<BirthdayWishesFile> CREATOR = new Parcelable.Creator<BirthdayWishesFile>() {
        @Override
        public BirthdayWishesFile createFromParcel(Parcel source) {
            try {
                return new ObjectMapper().readValue(source.readString(), BirthdayWishesFile.class);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public BirthdayWishesFile[] newArray(int size) {
            return new BirthdayWishesFile[size];
        }
    };
}
