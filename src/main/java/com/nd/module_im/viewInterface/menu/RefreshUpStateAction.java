/*
 * Action started by UpConversationItem's click through RxUtils. It calls refreshUpState, which
 * re-reads the top time and toggles it.
 */
package com.nd.module_im.viewInterface.menu;

import com.nd.sdp.imapp.fix.Hack;

import rx.functions.Action0;

class RefreshUpStateAction implements Action0 {
    final UpConversationItem owner;

    RefreshUpStateAction(UpConversationItem owner) {
        this.owner = owner;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void call() {
        owner.refreshUpState();
    }
}
