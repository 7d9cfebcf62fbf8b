/*
 * Collects what is known of one installed package: id, name, intro, label, folder path, the file
 * extensions of its smileys and thumbnails, its pictures, and its per-language texts and smileys.
 * The plain fields and imgs start null and are set one at a time through setters. The two lists
 * are created empty with the object and never replaced, so callers fill them by adding to the
 * lists that getLanguages and getSmileys return.
 */
package com.nd.module_emotion.smiley.sdk.manager.bean;

import com.nd.module_emotion.smiley.sdk.manager.bean.smiley.Smiley;

import java.util.ArrayList;
import java.util.List;

/**
 * An installed emotion package as its smiley.xml describes it, with the folder it lies in.
 */
public class EmotionPackage {
    private String pkgId;
    private String pkgName;
    private String intro;
    private String label;
    private String path;
    private String smileyExt;
    private String thumbExt;
    private EmotionImgs imgs;
    /**
     * This list is final and made here, so getLanguages never returns null; an empty list only
     * means no language entry was added.
     */
    private final List<EmotionLanguage> languages = new ArrayList<>();
    private final List<Smiley> smileys = new ArrayList<>();

    public String getPkgId() {
        return pkgId;
    }

    public void setPkgId(String pkgId) {
        this.pkgId = pkgId;
    }

    public String getPkgName() {
        return pkgName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getSmileyExt() {
        return smileyExt;
    }

    public void setSmileyExt(String smileyExt) {
        this.smileyExt = smileyExt;
    }

    public String getThumbExt() {
        return thumbExt;
    }

    public void setThumbExt(String thumbExt) {
        this.thumbExt = thumbExt;
    }

    public EmotionImgs getImgs() {
        return imgs;
    }

    public void setImgs(EmotionImgs imgs) {
        this.imgs = imgs;
    }

    public List<EmotionLanguage> getLanguages() {
        return languages;
    }

    public List<Smiley> getSmileys() {
        return smileys;
    }
}
