/*
 * Error handler for the follow request that OfficialAccountItem starts when collecting an
 * enterprise account. It shows the throwable's message as a toast, using the global IM context
 * rather than a view's.
 */
package com.nd.module_im.viewInterface.menu;

import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.sdp.imapp.fix.Hack;

import rx.functions.Action1;

class CollectErrorAction implements Action1<Throwable> {
    final OfficialAccountItem owner;

    CollectErrorAction(OfficialAccountItem owner) {
        this.owner = owner;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void call(Throwable throwable) {
        onCollectError(throwable);
    }

    public void onCollectError(Throwable throwable) {
        ToastUtils.display(IMGlobalVariable.getContext(), throwable.getMessage());
    }
}
