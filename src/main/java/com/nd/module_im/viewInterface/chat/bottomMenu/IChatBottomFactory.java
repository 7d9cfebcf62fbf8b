package com.nd.module_im.viewInterface.chat.bottomMenu;

/**
 * Which entries the chat's bottom "more" menu offers.
 */
public interface IChatBottomFactory {
    /** ChatBottomDefs.BOTTOM_MENU_TYPE_* */
    int getBottomMenuType();

    /** ChatMenuItemDefs.CHAT_MENU_ITEM_* entries taken out of that menu */
    int[] getRemovedItemTypes();
}
