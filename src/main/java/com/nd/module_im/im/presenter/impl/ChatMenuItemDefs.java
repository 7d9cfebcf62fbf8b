package com.nd.module_im.im.presenter.impl;

/**
 * Entries of the chat's bottom "more" menu.
 */
public final class ChatMenuItemDefs {
    public static final int CHAT_MENU_ITEM_PICTURE = 1;
    public static final int CHAT_MENU_ITEM_FILE = 2;
    public static final int CHAT_MENU_ITEM_CRO_SHARE = 3;

    private ChatMenuItemDefs() {
    }
}
