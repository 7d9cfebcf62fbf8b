/*
 * A mutable holder of one language's name, intro and label for a package; every field, the
 * language code included, starts null and is set through its setter, and PackageWrap keeps a list
 * of these.
 */
package com.nd.module_emotionmall.sdk.bean;

/**
 * 表情包某一语言（smiley.xml 的 i18n 节点：def/cn/tw/en/th/in）下的名称、简介、标签
 */
public class PackageLanguage {
    private String language;
    private String name;
    private String intro;
    private String label;

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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
}
