/*
 * Holds the four picture names of a package; the constructor sets them once and there are no
 * setters, so they cannot change after the object is built.
 */
package com.nd.module_emotion.smiley.sdk.manager.bean;

/**
 * The pictures of a package, as file names inside its folder.
 */
public class EmotionImgs {
    private String normalImg;
    private String selectedImg;
    private String banner;
    private String cover;

    /**
     * The arguments go in the order normal, selected, banner, cover, and nothing checks them, so a
     * null passed in comes back null from its getter.
     */
    public EmotionImgs(String normalImg, String selectedImg, String banner, String cover) {
        this.normalImg = normalImg;
        this.selectedImg = selectedImg;
        this.banner = banner;
        this.cover = cover;
    }

    public String getNormalImg() {
        return normalImg;
    }

    public String getSelectedImg() {
        return selectedImg;
    }

    public String getBanner() {
        return banner;
    }

    public String getCover() {
        return cover;
    }
}
