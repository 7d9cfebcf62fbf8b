/*
 * Error handler for UpConversationItem.refreshUpState. It swallows any failure to read the top
 * time, so the toggle does nothing instead of RxJava raising OnErrorNotImplementedException.
 */
package com.nd.module_im.viewInterface.menu;

import com.nd.sdp.imapp.fix.Hack;

import rx.functions.Action1;

class IgnoreErrorAction implements Action1<Throwable> {
    final UpConversationItem owner;

    IgnoreErrorAction(UpConversationItem owner) {
        this.owner = owner;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void call(Throwable throwable) {
        ignoreError(throwable);
    }

    public void ignoreError(Throwable throwable) {// 忽略错误
    }
}
