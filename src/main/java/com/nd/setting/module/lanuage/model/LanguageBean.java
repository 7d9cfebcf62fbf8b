/*
 * Mutable holder for one language row. Fields keep Java defaults (null strings, drawable id 0,
 * unchecked) until set, and nothing here is validated.
 */
package com.nd.setting.module.lanuage.model;

/**
 * A language row: its type, its name, its name translated, its icon and whether it is chosen.
 */
public class LanguageBean {
    private String type;
    private String description;
    private String translate;
    private int drawableId;
    /**
     * Only a per-row flag; nothing here keeps a single row checked, so whoever fills the list must
     * clear the other rows.
     */
    private boolean checked;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTranslate() {
        return translate;
    }

    public void setTranslate(String translate) {
        this.translate = translate;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public void setDrawableId(int drawableId) {
        this.drawableId = drawableId;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
