/*
 * Opens the chat history screen for the agent conversation of the owning AgentInfoActivity.
 */
package com.nd.module_im.agent.activity;

import android.view.View;

import com.nd.module_im.im.activity.ChatHistoryMsgActivity;
import com.nd.sdp.imapp.fix.Hack;

/**
 * 查看历史点击
 */
class ChatHistoryClickListener implements View.OnClickListener {

    final AgentInfoActivity activity;

    ChatHistoryClickListener(AgentInfoActivity activity) {
        this.activity = activity;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onClick(View view) {
        // The conversation is read at click time; it is non-null because the activity attaches
        // this listener only after finding the conversation.
        ChatHistoryMsgActivity.start(activity, activity.conversation.getConversationId());
    }
}
