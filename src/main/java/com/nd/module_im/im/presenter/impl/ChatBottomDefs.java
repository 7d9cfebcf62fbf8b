package com.nd.module_im.im.presenter.impl;

/**
 * Kinds of the chat's bottom "more" menu.
 */
public final class ChatBottomDefs {
    /** every entry the chat supports */
    public static final int BOTTOM_MENU_TYPE_ALL = 0;
    /** no "more" menu */
    public static final int BOTTOM_MENU_TYPE_NONE = 1;

    private ChatBottomDefs() {
    }
}
