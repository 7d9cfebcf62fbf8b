package com.nd.module_emotionmall.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 表情包的使用权限（如 VIP、等级），ext 带所需的等级
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Privilege implements Parcelable {
    @JsonProperty("name")
    private String name;
    @JsonProperty("ext")
    private ExtBean ext;

    public Privilege() {
    }

    protected Privilege(Parcel in) {
        name = in.readString();
        if (in.readInt() == 1) {
            ext = new ExtBean();
            ext.level = in.readInt();
        }
    }

    public static final Creator<Privilege> CREATOR = new Creator<Privilege>() {
        @Override
        public Privilege createFromParcel(Parcel in) {
            return new Privilege(in);
        }

        @Override
        public Privilege[] newArray(int size) {
            return new Privilege[size];
        }
    };

    public String getName() {
        return name;
    }

    public ExtBean getExt() {
        return ext;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(ext == null ? 0 : 1);
        if (ext != null) {
            dest.writeInt(ext.level);
        }
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ExtBean {
        @JsonProperty("level")
        private int level;

        public int getLevel() {
            return level;
        }
    }
}
