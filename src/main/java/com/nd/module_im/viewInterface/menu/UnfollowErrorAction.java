/*
 * Error handler for OfficialAccountItem.unfollow. It shows the failure's message as a toast using
 * the global IM context and does nothing else.
 */
package com.nd.module_im.viewInterface.menu;

import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.sdp.imapp.fix.Hack;

import rx.functions.Action1;

class UnfollowErrorAction implements Action1<Throwable> {
    final OfficialAccountItem owner;

    UnfollowErrorAction(OfficialAccountItem owner) {
        this.owner = owner;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void call(Throwable throwable) {
        onUnfollowError(throwable);
    }

    public void onUnfollowError(Throwable throwable) {
        ToastUtils.display(IMGlobalVariable.getContext(), throwable.getMessage());
    }
}
