package com.nd.module_im.agent.presenter;

import android.content.Intent;
import android.view.Menu;

import com.nd.module_im.im.presenter.IChatFragmentPresenter;

/**
 * The presenter of a chat with an agent (system chat).
 */
public interface AgentChatPresenter extends IChatFragmentPresenter {
    interface AgentChatView extends IChatFragmentPresenter.IView {
    }

    /** adds the agent's entries (its info) to the chat's menu */
    void createOptionsMenu(Menu menu);

    /** the conversation id another screen found for this chat (ACTION_GET_CONVERSATION_ID) */
    void handleConversationId(Intent intent);
}
