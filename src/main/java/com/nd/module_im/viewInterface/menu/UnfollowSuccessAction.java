/*
 * Success handler for OfficialAccountItem.unfollow. It shows, as a toast, the result text for
 * unfollowing the owner's account type.
 */
package com.nd.module_im.viewInterface.menu;

import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.im.util.PspUtils;
import com.nd.sdp.imapp.fix.Hack;

import nd.sdp.android.im.contact.psp.bean.OfficialAccountDetail;

import rx.functions.Action1;

class UnfollowSuccessAction implements Action1<OfficialAccountDetail> {
    final OfficialAccountItem owner;

    UnfollowSuccessAction(OfficialAccountItem owner) {
        this.owner = owner;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void call(OfficialAccountDetail officialAccountDetail) {
        onUnfollowSuccess(officialAccountDetail);
    }

    public void onUnfollowSuccess(OfficialAccountDetail officialAccountDetail) {
        // false asks for unfollow text, where CollectSuccessAction passes true for a follow; the
        // emitted detail is ignored, and the type comes from the owner's account.
        ToastUtils.display(IMGlobalVariable.getContext(),
                PspUtils.getFollowResultText(false, owner.account.getType(), true));
    }
}
