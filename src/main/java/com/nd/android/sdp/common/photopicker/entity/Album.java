package com.nd.android.sdp.common.photopicker.entity;

/**
 * A folder of the media store (bucket): id, name, cover and count. Id -1 is all pictures, -2 all videos.
 */
public class Album {
    private final int id;
    private final String categoryName;
    private final String coverPath;
    private final int count;

    public Album(int id, String categoryName, String coverPath, int count) {
        this.id = id;
        this.categoryName = categoryName;
        this.coverPath = coverPath;
        this.count = count;
    }

    public int getId() {
        return id;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public int getCount() {
        return count;
    }
}
