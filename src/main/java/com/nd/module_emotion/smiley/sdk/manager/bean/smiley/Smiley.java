package com.nd.module_emotion.smiley.sdk.manager.bean.smiley;

/**
 * One smiley of a package: its id (the emot part of [pkg:emot]) and the base names of its picture
 * (under res/) and thumbnail (under thumbnail_res/).
 */
public class Smiley {
    private String id;
    private String filename;
    private String thumbnail;

    public Smiley(String id, String filename, String thumbnail) {
        this.id = id;
        this.filename = filename;
        this.thumbnail = thumbnail;
    }

    public String getId() {
        return id;
    }

    public String getFilename() {
        return filename;
    }

    public String getThumbnail() {
        return thumbnail;
    }
}
