/*
 * Button handler for OfficialAccountItem's confirm dialog. The positive button logs an analytics
 * event and starts the unfollow request; the negative button only logs its own event.
 */
package com.nd.module_im.viewInterface.menu;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.sdp.imapp.fix.Hack;

class UnfollowDialogCallback extends MaterialDialog.ButtonCallback {
    final OfficialAccountItem owner;

    UnfollowDialogCallback(OfficialAccountItem owner) {
        this.owner = owner;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        EventAspect.triggerEvent("IM_public_data", "取消关注—确定");
        // The request starts before the superclass handler runs; its toast comes later from the
        // success or error action.
        owner.unfollow();
        super.onPositive(dialog);
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
        super.onNegative(dialog);
        EventAspect.triggerEvent("IM_public_data", "取消关注—取消");
    }
}
