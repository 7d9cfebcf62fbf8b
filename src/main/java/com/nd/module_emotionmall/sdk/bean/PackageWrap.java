/*
 * Extends Package with what the device knows of an installed package: its folder, banner and cover
 * file names, texts per language, create and modify times, and place in the order. Every field
 * starts at null or zero and is set through its setter. The languages list is stored as given and
 * not copied, so later changes to it show through getLanguages.
 */
package com.nd.module_emotionmall.sdk.bean;

import java.util.List;

/**
 * 已安装的表情包：在 Package 之上带本地信息（安装目录、banner/cover 文件名、多语言、时间、排序位置）
 */
public class PackageWrap extends Package {
    private String banner;
    private String cover;
    /**
     * Stays null until setLanguages is called, so readers must allow for no list at all.
     */
    private List<PackageLanguage> languages;
    private String path;
    private long createTime;
    private long modifyTime;
    private int position;

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public List<PackageLanguage> getLanguages() {
        return languages;
    }

    public void setLanguages(List<PackageLanguage> languages) {
        this.languages = languages;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
