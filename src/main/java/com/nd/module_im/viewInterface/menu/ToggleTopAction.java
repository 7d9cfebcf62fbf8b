/*
 * Action started by TopConversationItem's click through RxUtils. It calls toggleTop, which pins or
 * unpins the conversation based on its stored top times.
 */
package com.nd.module_im.viewInterface.menu;

import com.nd.sdp.imapp.fix.Hack;

import rx.functions.Action0;

class ToggleTopAction implements Action0 {
    final TopConversationItem owner;

    ToggleTopAction(TopConversationItem owner) {
        this.owner = owner;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void call() {
        owner.toggleTop();
    }
}
