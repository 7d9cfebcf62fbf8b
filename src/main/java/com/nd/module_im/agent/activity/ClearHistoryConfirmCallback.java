/*
 * Handles the positive button of the clear-history dialog and reaches the activity through the
 * listener that built the dialog.
 */
package com.nd.module_im.agent.activity;

import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.sdp.imapp.fix.Hack;

/**
 * 清空历史对话框回调
 */
class ClearHistoryConfirmCallback implements MaterialDialog.SingleButtonCallback {

    final ClearHistoryClickListener listener;

    ClearHistoryConfirmCallback(ClearHistoryClickListener listener) {
        this.listener = listener;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        // This callback is registered only with onPositive, so dialog and which need no check; the
        // deletion runs in the background.
        listener.activity.deleteChatMessages();
    }
}
