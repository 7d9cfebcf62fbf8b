/*
 * Ends the menu's pending subscription when the dialog is dismissed by any means, so
 * ConversationMenuDialog stops treating it as active.
 */
package com.nd.module_im.viewInterface.menu;

import android.content.DialogInterface;

import com.nd.sdp.imapp.fix.Hack;

class MenuDismissListener implements DialogInterface.OnDismissListener {
    final ShowMenuAction owner;

    MenuDismissListener(ShowMenuAction owner) {
        this.owner = owner;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        ConversationMenuDialog.pendingSubscription.unsubscribe();
    }
}
