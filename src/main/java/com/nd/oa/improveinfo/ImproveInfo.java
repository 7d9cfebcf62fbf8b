/*
 * Holds the improve-profile page's title, prompt and NumExit strings as process-wide state in a
 * single enum constant. ImproveInfoComponent.afterInit fills all three; before that each getter
 * returns null.
 */
package com.nd.oa.improveinfo;

import com.nd.sdp.imapp.fix.Hack;

/**
 * 完善个人资料 全局数据
 */
public enum ImproveInfo {
    /**
     * The only constant, so every caller reads and writes the same three fields.
     */
    instance;
    private String mTitle;
    private String mPrompt;
    private String mNumExit;

    ImproveInfo() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(final String pTitle) {
        this.mTitle = pTitle;
    }

    public String getPrompt() {
        return mPrompt;
    }

    public void setPrompt(final String pPrompt) {
        this.mPrompt = pPrompt;
    }

    public String getNumExit() {
        return mNumExit;
    }

    public void setNumExit(final String pNumExit) {
        this.mNumExit = pNumExit;
    }

}
