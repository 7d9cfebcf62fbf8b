/*
 * Binds a peer-to-peer chat to one fixed file-assistant contact. It ignores the conversation id it
 * is given and hides the flower button. Burn, lift and online status are switched off, and the
 * AGENT contact cache is used. The title comes from a string resource. Details open the friend
 * detail screen with the blacklist, add-friend and concern options disabled. onViewAttached must
 * run before initConversation, since that method uses mView.
 */
package com.nd.module_im.im.presenter.impl;

import android.content.Intent;
import android.view.View;

import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.R;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.im.activity.FriendDetailActivity;
import com.nd.module_im.im.presenter.IChatFragmentPresenter;
import com.nd.module_im.im.presenter.IChatFragment_FileAssistantPresenter;
import com.nd.module_im.viewInterface.chat.bottomMenu.BottomMenuDefs.DynButtonClickListener;
import com.nd.sdp.im.common.utils.ParamUtils;
import com.nd.sdp.imapp.fix.Hack;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;
import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;

public class ChatFragment_FileAssistantPresenter extends ChatFragment_P2PPresenter implements IChatFragment_FileAssistantPresenter {

    /**
     * Set by onViewAttached and used by every later method, so those calls need it attached first.
     */
    private IChatFragment_FileAssistantPresenter.IView mView;

    public ChatFragment_FileAssistantPresenter() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onViewAttached(IChatFragmentPresenter.IView view) {
        super.onViewAttached(view);
        ParamUtils.checkInstanceOf(view, IChatFragment_FileAssistantPresenter.IView.class, "ChatFragment_FileAssistantPresenter should bind IChatFragment_FileAssistantPresenter.IView.");
        mView = (IChatFragment_FileAssistantPresenter.IView) view;

    }

    @Override
    public void initConversation(String conversationIdstr) {
        // The conversationIdstr argument is unused: every instance opens the same contact's P2P
        // conversation.
        mContactId = "281474976720003";
        // The result may be null; gotoDetail checks for that before opening details.
        mConversation = _IMManager.instance.getConversation(mContactId, EntityGroupType.P2P);
        mView.getBtnSendFlower().setVisibility(View.GONE);
        // Called directly, so the parent's own conversation lookup is bypassed entirely.
        afterInitConversation();
    }

    @Override
    public boolean isBurnEnabled() {
        return false;
    }

    @Override
    public boolean isSupportLift() {
        return false;
    }

    @Override
    public boolean showOnlineStatus() {
        return false;
    }

    @Override
    public ContactCacheType getContactCacheType() {
        return ContactCacheType.AGENT;
    }

    @Override
    public void gotoDetail() {
        // 会话未初始化时提示失败
        if (mConversation == null) {
            ToastUtils.display(mView.getHostActivity(), R.string.im_chat_conversation_init_id_fail);
            return;
        }

        // toChatUsername is set by getChatName, so the conversation name extra is null if
        // getChatName has not run yet.
        Intent it = new Intent(mView.getHostActivity(), FriendDetailActivity.class);
        it.putExtra("CONVERSATION_ID", mConversation.getConversationId());
        it.putExtra("FRIEND_ID", mContactId);
        it.putExtra("CONVERSATION_NAME", toChatUsername);
        it.putExtra("SHOW_ADD_BLACKLIST", false);
        it.putExtra("SHOW_ADD_FRIEND", false);
        it.putExtra("SHOW_CONCERN_SETTING", false);
        it.putExtra("MESSAGE_ENTITY", MessageEntity.FILE_ASSISTANT);
        mView.jumpActivity(it);
    }

    @Override
    public void getChatName() {
        // toChatUsername is set before the title is built because gotoDetail also passes it on as
        // the conversation name.
        toChatUsername = mView.getHostActivity().getString(R.string.im_chat_file_assistant);
        mView.getTvTitle().setText(getChatNameString());
    }

    /**
     * Left empty, so the parent's user-info setup does nothing for this chat.
     */
    @Override
    protected void setUserInfoConfig() {

    }

    @Override
    protected int getBottomFunctionType() {
        return -1;
    }

    @Override
    protected DynButtonClickListener getDynButtonClick() {
        return null;
    }
}
