/*
 * Asks the user to confirm before the agent chat history is cleared. It shows an OK and Cancel
 * dialog, and only OK reaches ClearHistoryConfirmCallback, which starts the deletion.
 */
package com.nd.module_im.agent.activity;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.module_im.R;
import com.nd.sdp.imapp.fix.Hack;

/**
 * 清空记录点击事件
 */
class ClearHistoryClickListener implements View.OnClickListener {

    /**
     * ClearHistoryConfirmCallback reaches the activity through this field.
     */
    final AgentInfoActivity activity;

    ClearHistoryClickListener(AgentInfoActivity activity) {
        this.activity = activity;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onClick(View view) {
        new MaterialDialog.Builder(activity)
                .title(R.string.im_chat_clear_chat_history)
                .content(R.string.im_chat_sure_clear_chat_history)
                .positiveText(android.R.string.ok)
                .negativeText(android.R.string.cancel)
                .onPositive(new ClearHistoryConfirmCallback(this))
                .show();
    }
}
