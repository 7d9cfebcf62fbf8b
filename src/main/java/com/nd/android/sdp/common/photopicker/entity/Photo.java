/*
 * Holds one media-store item for the grid. Equality and hash use the path only, so two Photos of
 * the same file count as the same selection whatever their id or type. The item crosses screens as
 * a Parcelable: writeToParcel and CREATOR must keep the same field order of id, path, type and
 * cannotSelect.
 */
package com.nd.android.sdp.common.photopicker.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A picture or video of the media store shown in the grid: its id, file and type (1 picture, 2 video).
 */
public class Photo implements IPickerData, Parcelable {
    public static final int TYPE_PICTURE = 1;
    public static final int TYPE_VIDEO = 2;

    private final int id;
    private final String path;
    private final int type;
    /**
     * This is the only mutable field; the loader sets it on items that must be shown but cannot be
     * picked.
     */
    private boolean cannotSelect;

    public Photo(int id, String path, int type) {
        this.id = id;
        this.path = path;
        this.type = type;
    }

    public int getId() {
        return id;
    }

    @Override
    public String getPath() {
        return path;
    }

    @Override
    public MediaType getMediaType() {
        // Any type other than TYPE_VIDEO, including unknown values, counts as a picture.
        return isVideo() ? MediaType.VIDEO : MediaType.PICTURE;
    }

    public boolean isVideo() {
        return type == TYPE_VIDEO;
    }

    public boolean isCannotSelect() {
        return cannotSelect;
    }

    public void setCannotSelect(boolean cannotSelect) {
        this.cannotSelect = cannotSelect;
    }

    @Override
    public boolean equals(Object o) {
        // A Photo with a null path equals nothing, not even itself; its hash is 0.
        return o instanceof Photo && path != null && path.equals(((Photo) o).path);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(path);
        dest.writeInt(type);
        // The flag is written as 1 or 0 because CREATOR reads it back as "== 1".
        dest.writeInt(cannotSelect ? 1 : 0);
    }

    public static final Creator<Photo> CREATOR = new Creator<Photo>() {
        @Override
        public Photo createFromParcel(Parcel source) {
            // Java evaluates arguments left to right, so the reads follow the written order of id,
            // path and type.
            Photo photo = new Photo(source.readInt(), source.readString(), source.readInt());
            photo.cannotSelect = source.readInt() == 1;
            return photo;
        }

        @Override
        public Photo[] newArray(int size) {
            return new Photo[size];
        }
    };
}
