/*
 * Maps the dialog row the user tapped to the menu item at the same index in ShowMenuAction's list
 * and runs that item's onClick with the tapped row view.
 */
package com.nd.module_im.viewInterface.menu;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.sdp.imapp.fix.Hack;

class MenuSelectionListener implements MaterialDialog.ListCallback {
    final ShowMenuAction owner;

    MenuSelectionListener(ShowMenuAction owner) {
        this.owner = owner;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
        // which is valid because the titles were built one per item in list order.
        owner.items.get(which).onClick(itemView);
    }
}
