package com.nd.ele.android.note;

/**
 * Ids of the data-bound variables and @Bindable properties, numbered as the data-binding compiler
 * numbers them (alphabetical, _all first).
 */
public class BR {
    public static final int _all = 0;
    public static final int actionHandler = 1;
    public static final int content = 3;
    public static final int createTime = 5;
    public static final int iExcerpted = 7;
    public static final int iPraised = 8;
    public static final int myNote = 9;
    public static final int myNoteAndFromExcerpted = 10;
    public static final int noteItem = 13;
    public static final int num = 14;
    public static final int praiseText = 16;
    public static final int startStudyYet = 17;
    public static final int viewPraise = 19;
    public static final int viewPraiseMyNote = 20;

}
