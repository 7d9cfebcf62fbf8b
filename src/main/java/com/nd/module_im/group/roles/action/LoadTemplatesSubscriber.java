/*
 * Subscribes to the role-template load and closes the progress dialog on either outcome. On
 * success it lists the role names in a dialog. A tapped row maps by index back to its RoleInfo,
 * whose id and name become the data passed to SelectMemberActivity.onActionResult, which sets the
 * result and finishes the screen.
 */
package com.nd.module_im.group.roles.action;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.module_im.R;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.group.activity.SelectMemberActivity;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;
import rx.Subscriber;

/**
 * Receives the role templates RoleSelectAction loads: closes its progress dialog and lets the user
 * pick a role; the picked role is the selection's result (extras role_id, role_name), handed back
 * to the member-select screen under the action's request code.
 */
class LoadTemplatesSubscriber extends Subscriber<List<RoleInfo>> {
    private final RoleSelectAction mAction;
    private final MaterialDialog mDialog;
    private final Activity mActivity;
    private final ArrayList<String> mDisableSelect;
    private final int mRequestCode;

    LoadTemplatesSubscriber(RoleSelectAction action, MaterialDialog dialog, Activity activity,
                            ArrayList<String> disableSelect, int requestCode) {
        mAction = action;
        mDialog = dialog;
        mActivity = activity;
        mDisableSelect = disableSelect;
        mRequestCode = requestCode;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        // A failed load shows a network error and leaves the member-select screen open.
        mDialog.dismiss();
        ToastUtils.display(mActivity, R.string.im_chat_network_error);
    }

    @Override
    public void onNext(final List<RoleInfo> roles) {
        mDialog.dismiss();
        // Checked after the dismiss so that the progress dialog closes even when the activity is
        // finishing, where no new dialog is shown.
        if (mActivity.isFinishing()) {
            return;
        }
        List<String> names = new ArrayList<>();
        // Names are added in list order, so the dialog's which index equals the role's index in
        // roles; for example, tapping the third name reads roles.get(2).
        for (RoleInfo role : roles) {
            names.add(role.getName());
        }
        new MaterialDialog.Builder(mActivity).items(names).itemsCallback(new MaterialDialog.ListCallback() {
            @Override
            public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                RoleInfo role = roles.get(which);
                Intent data = new Intent();
                data.putExtra(SelectMemberActivity.RESULT_ROLE_ID, role.getRoleId());
                data.putExtra(SelectMemberActivity.RESULT_ROLE_NAME, role.getName());
                // With any other activity, the pick is dropped without a result.
                if (mActivity instanceof SelectMemberActivity) {
                    ((SelectMemberActivity) mActivity).onActionResult(mRequestCode, data);
                }
            }
        }).show();
    }
}
