/*
 * A chat fragment of chat type 3 that uses an AgentChatPresenterImpl as its chat presenter and
 * lets it add menu items. After initActivityEvent runs, it listens for ACTION_GET_CONVERSATION_ID
 * broadcasts on its activity and hands each intent to the presenter.
 */
package com.nd.module_im.agent.fragment;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.view.Menu;
import android.view.MenuInflater;

import com.nd.module_im.agent.presenter.AgentChatPresenter;
import com.nd.module_im.agent.presenter.impl.AgentChatPresenterImpl;
import com.nd.module_im.im.fragment.ChatFragment;
import com.nd.sdp.imapp.fix.Hack;

public class ChatFragment_System extends ChatFragment implements AgentChatPresenter.AgentChatView {

    /**
     * Package-private so ConversationIdReceiver can reach it; the same object is stored in
     * mChatPresenter.
     */
    AgentChatPresenter presenter;

    private BroadcastReceiver receiver;

    public ChatFragment_System() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void initPresenter() {
        presenter = new AgentChatPresenterImpl();
        // The view is attached before the presenter is stored in the base class field.
        presenter.onViewAttached(this);
        mChatPresenter = presenter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // receiver stays null if initActivityEvent never ran, and unregistering a receiver that
        // was never registered throws IllegalArgumentException.
        if (receiver != null) {
            getActivity().unregisterReceiver(receiver);
        }
    }

    @Override
    protected void initActivityEvent() {
        super.initActivityEvent();
        receiver = new ConversationIdReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_GET_CONVERSATION_ID");
        getActivity().registerReceiver(receiver, filter);
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        presenter.createOptionsMenu(menu);
    }

    @Override
    public int getChatType() {
        return 3;
    }
}
