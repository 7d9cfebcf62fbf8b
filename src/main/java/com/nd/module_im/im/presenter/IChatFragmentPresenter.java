package com.nd.module_im.im.presenter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.im.fragment.ChatMessageAdapter;
import com.nd.module_im.im.widget.chat_bottom.ChatBottomView;
import com.nd.module_im.viewInterface.chat.bottomMenu.IChatBottomFactory;

import java.util.List;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * The presenter of a chat: its conversation, the messages shown, sending and deleting.
 */
public interface IChatFragmentPresenter {
    interface IView {
        Activity getHostActivity();

        ChatBottomView getBottomView();

        ChatMessageAdapter getAdapter();

        TextView getTvTitle();

        View getBtnSendFlower();

        void jumpActivity(Intent intent);
    }

    void onViewAttached(IView view);

    void onViewDetached();

    /** the other side (uid, gid or agent) and, when known, the conversation id */
    void setChatter(String contactId, String conversationId);

    void initConversation(String conversationId);

    void getChatName();

    /** loads the messages before the first one shown */
    void loadMoreMessages();

    void sendMessage(ISDPMessage message);

    void deleteMessage(ISDPMessage message);

    void gotoDetail();

    List<ISDPMessage> getMessages();

    IChatBottomFactory getBottomMenusFactory();

    boolean isBurnEnabled();

    boolean isSupportLift();

    boolean showOnlineStatus();

    ContactCacheType getContactCacheType();
}
