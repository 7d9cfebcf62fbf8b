/*
 * Holds one language's texts for a package; the language code is fixed when the object is built,
 * while name, intro and label start null and are filled through setters.
 */
package com.nd.module_emotion.smiley.sdk.manager.bean;

/**
 * A package's name, intro and label in one language (def, cn, tw, en, th, in).
 */
public class EmotionLanguage {
    private String language;
    private String name;
    private String intro;
    private String label;

    /**
     * The code is kept as given, with no check or mapping, so lookups must use the same spelling.
     */
    public EmotionLanguage(String language) {
        this.language = language;
    }

    public String getLanguage() {
        return language;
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
