/*
 * Forwards each broadcast intent to the fragment's presenter through handleConversationId; the
 * fragment registers it for ACTION_GET_CONVERSATION_ID and unregisters it in onDestroy.
 */
package com.nd.module_im.agent.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.nd.sdp.imapp.fix.Hack;

/**
 * 会话 id 接收
 */
class ConversationIdReceiver extends BroadcastReceiver {

    final ChatFragment_System fragment;

    ConversationIdReceiver(ChatFragment_System fragment) {
        this.fragment = fragment;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.presenter.handleConversationId(intent);
    }
}
