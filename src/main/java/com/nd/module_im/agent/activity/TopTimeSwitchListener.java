/*
 * Pins or unpins the agent conversation whenever the user toggles the switch, passing the new
 * checked state to ConversationUtils.switchTopTime.
 */
package com.nd.module_im.agent.activity;

import android.widget.CompoundButton;

import com.nd.module_im.im.util.ConversationUtils;
import com.nd.sdp.imapp.fix.Hack;

/**
 * 设置置顶按钮监听
 */
class TopTimeSwitchListener implements CompoundButton.OnCheckedChangeListener {

    final AgentInfoActivity activity;

    TopTimeSwitchListener(AgentInfoActivity activity) {
        this.activity = activity;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Attached after the initial state is set, so only changes made after setup arrive here.
        ConversationUtils.switchTopTime(activity.conversation, isChecked);
    }
}
