package com.nd.module_im.im.fragment;

import com.nd.module_im.im.presenter.impl.ChatFragment_FileAssistantPresenter;

/**
 * The file assistant's chat: a P2P chat run by the file-assistant presenter.
 */
public class ChatFragment_FileAssistant extends ChatFragment {

    @Override
    protected void initPresenter() {
        mChatPresenter = new ChatFragment_FileAssistantPresenter();
        mChatPresenter.onViewAttached(this);
    }
}
