/*
 * Carries the picked paths and the "original" flag between screens as a Parcelable. The
 * constructor copies the given list. getPathList returns the internal list, so a caller that edits
 * it changes this result. writeToParcel and CREATOR must keep the same order: the list first, then
 * the flag.
 */
package com.nd.android.sdp.common.photopicker.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * The paths of the pictures picked (extra "SELECTED_PHOTOS_V2") and whether the originals were asked for.
 */
public class PhotoPickerResult implements Parcelable {
    /**
     * Kept as an ArrayList so writeStringList and readStringList can carry it.
     */
    private final ArrayList<String> pathList;
    private final boolean original;

    public PhotoPickerResult(List<String> pathList, boolean original) {
        this.pathList = new ArrayList<>(pathList);
        this.original = original;
    }

    public ArrayList<String> getPathList() {
        return pathList;
    }

    public boolean isOriginal() {
        return original;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(pathList);
        // The flag is written as 1 or 0 because CREATOR reads it back as "== 1".
        dest.writeInt(original ? 1 : 0);
    }

    public static final Creator<PhotoPickerResult> CREATOR = new Creator<PhotoPickerResult>() {
        @Override
        public PhotoPickerResult createFromParcel(Parcel source) {
            ArrayList<String> paths = new ArrayList<>();
            // readStringList fills a list it is given, so an empty one is made first.
            source.readStringList(paths);
            return new PhotoPickerResult(paths, source.readInt() == 1);
        }

        @Override
        public PhotoPickerResult[] newArray(int size) {
            return new PhotoPickerResult[size];
        }
    };
}
