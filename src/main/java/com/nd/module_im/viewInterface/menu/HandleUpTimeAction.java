/*
 * Receives the stored top time read by UpConversationItem and flips it: a pinned folded
 * conversation is unpinned, an unpinned one is pinned.
 */
package com.nd.module_im.viewInterface.menu;

import com.nd.sdp.imapp.fix.Hack;

import rx.functions.Action1;

class HandleUpTimeAction implements Action1<Long> {
    final UpConversationItem owner;

    HandleUpTimeAction(UpConversationItem owner) {
        this.owner = owner;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void call(Long upTime) {
        handleUpTime(upTime);
    }

    public void handleUpTime(Long upTime) {
        // Any positive value counts as pinned; 0 (the default when nothing is stored) or a
        // negative value leads to saving the current time.
        if (upTime > 0) {
            owner.conversation.clearTopTime();
        } else {
            owner.conversation.saveTopTime(System.currentTimeMillis());
        }
    }
}
