/*
 * A SelectMemberActivity action that fetches all group role templates before member selection
 * continues. select returns early when disableSelect is null or empty, or when the network is
 * unavailable. Otherwise it shows a progress dialog that cannot be cancelled and hands the
 * template result, the dialog and the caller's arguments to LoadTemplatesSubscriber on the main
 * thread.
 */
package com.nd.module_im.group.roles.action;

import android.app.Activity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.module_im.R;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.group.activity.SelectMemberActivity;
import com.nd.sdp.imapp.fix.Hack;

import java.util.ArrayList;

import nd.sdp.android.im.core.utils.NetWorkUtils;
import nd.sdp.android.im.sdk.group.roles.GroupRoleManager;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * select action with roles
 */
public class RoleSelectAction implements SelectMemberActivity.Action{
    public RoleSelectAction() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public boolean isExcuteOnSubActivityResult() {
        return false;
    }

    @Override
    public void select(final Activity context, final ArrayList<String> disableSelect,
                       final int requestCode) {

        // A null or empty list ends the action silently, with no toast and no dialog.
        if (disableSelect == null || disableSelect.size() == 0) {
            return;
        }

        if (!NetWorkUtils.isNetworkAvaiable(context)) {
            ToastUtils.display(context, R.string.im_chat_network_error);
            return;
        }

        // The dialog cannot be cancelled and is passed to the subscriber; nothing in this method
        // dismisses it.
        final MaterialDialog dlg = new MaterialDialog.Builder(context).progress(true, 0)
                .cancelable(false).progressIndeterminateStyle(false).content(R.string.im_chat_group_role_loading).build();
        dlg.show();
        GroupRoleManager.INSTANCE.getAllTemplateObservable(context)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadTemplatesSubscriber(this, dlg, context, disableSelect, requestCode));
    }
}
