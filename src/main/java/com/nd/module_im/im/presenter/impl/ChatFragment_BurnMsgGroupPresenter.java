/*
 * Adapts the group chat presenter for burn-message groups. It removes the file and cross-share
 * items from the bottom menu, restyles the input area and swaps in a burn long-click menu. It
 * loads history with burn-specific time dividers. An empty-chat tip is shown when the held message
 * list is empty after a load or delete, and removed after any send or receive. File messages,
 * associate messages and types BurnMsgUtils rejects are refused with a toast. onViewAttached must
 * run first, since every later method uses the typed mView it sets.
 */
package com.nd.module_im.im.presenter.impl;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.widget.EditText;

import com.nd.module_im.R;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.im.presenter.IChatFragmentPresenter;
import com.nd.module_im.im.presenter.IChatFragment_BurnMsgGroupPresenter;
import com.nd.module_im.im.util.BurnMsgUtils;
import com.nd.module_im.im.widget.chat_bottom.style.ChatBottomStyleHelper;
import com.nd.module_im.viewInterface.chat.bottomMenu.BottomMenuDefs.DynButtonClickListener;
import com.nd.module_im.viewInterface.chat.bottomMenu.IChatBottomFactory;
import com.nd.sdp.im.common.utils.ParamUtils;
import com.nd.sdp.imapp.fix.Hack;

import java.util.Collections;
import java.util.List;

import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.message.IAssociateMessage;
import nd.sdp.android.im.sdk.im.message.IFileMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;
import rx.Subscriber;

public class ChatFragment_BurnMsgGroupPresenter extends ChatFragment_GroupPresenter implements IChatFragment_BurnMsgGroupPresenter {

    /**
     * Stays null until onViewAttached. It is the same object as the parent's view, narrowed to the
     * burn-group interface.
     */
    IChatFragment_BurnMsgGroupPresenter.IView mView;

    public ChatFragment_BurnMsgGroupPresenter() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onViewAttached(IChatFragmentPresenter.IView view) {
        super.onViewAttached(view);
        // Checks the view against the burn-group interface before the cast below.
        ParamUtils.checkInstanceOf(view, IChatFragment_BurnMsgGroupPresenter.IView.class, "ChatFragment_BurnMsgGroupPresenter should bind IChatFragment_BurnMsgGroupPresenter.IView.");
        mView = (IChatFragment_BurnMsgGroupPresenter.IView) view;
    }

    @Override
    public IChatBottomFactory getBottomMenusFactory() {
        // A new factory is returned on each call: the full menu minus file and cross-share
        // entries. File entries are removed because sendMessage refuses file messages anyway.
        return new IChatBottomFactory() {

            @Override
            public int getBottomMenuType() {
                return ChatBottomDefs.BOTTOM_MENU_TYPE_ALL;
            }

            @Override
            public int[] getRemovedItemTypes() {
                return new int[]{
                        ChatMenuItemDefs.CHAT_MENU_ITEM_FILE,
                        ChatMenuItemDefs.CHAT_MENU_ITEM_CRO_SHARE
                };
            }
        };
    }

    @Override
    public void afterInitConversation() {
        super.afterInitConversation();
        // Runs after the parent's setup, so these backgrounds replace whatever the parent applied
        // to the edit text and bottom bar.
        EditText editView = mView.getBottomView().getEditText();
        ChatBottomStyleHelper chatBottomStyleHelper = new ChatBottomStyleHelper();
        editView.setBackgroundDrawable(chatBottomStyleHelper.getEditTextBackground(mView.getHostActivity(), editView));
        Drawable bg = chatBottomStyleHelper.getBottomBackground(mView.getHostActivity());
        mView.getBottomView().setBottomBackground(bg);

        // Long-pressing a message now uses the burn-specific menu factory instead of the adapter's
        // previous one.
        mView.getAdapter().setMessageLongClickMenuFactory(new BurnMsgMessageLongClickMenuFactory());
    }

    @NonNull
    @Override
    public Observable<List<ISDPMessage>> getMessagesObservable(@NonNull final IConversation conversation, ISDPMessage startMessage) {
        return Observable.create(new Observable.OnSubscribe<List<ISDPMessage>>() {
            @Override
            public void call(Subscriber<? super List<ISDPMessage>> subscriber) {
                // Pages from startMessage (null: the latest); count 0 takes all earlier ones.
                List<ISDPMessage> msgList = conversation.getEarlierMessages(startMessage, 0);
                // A null or empty result skips all processing, but it is still emitted unchanged,
                // null included.
                if (msgList != null && !msgList.isEmpty()) {
                    // Reverses the list in place, so the divider pass and the emitted list both
                    // use the opposite order to getEarlierMessages.
                    Collections.reverse(msgList);
                    // Holds the time returned for the previous counted message, starting at 0, so
                    // each message is judged against the one before it. Ignored messages neither
                    // get a divider nor move this value.
                    long lastDividerTime = 0;
                    for (ISDPMessage msg : msgList) {
                        if (BurnMsgUtils.isIgnoredForTimeDivider(msg)) {
                            continue;
                        }
                        lastDividerTime = BurnMsgUtils.updateTimeDivider(msg, lastDividerTime);
                    }
                    // The parent's divider pass then runs over the whole list, ignored messages
                    // included.
                    setTimeDivider(msgList);

                    // Only on the first load, while no messages are held and a conversation
                    // exists, is the whole conversation marked read.
                    if (mSdpMessages.isEmpty() && (null != mConversation)) {
                        mConversation.setAllMessagesRead();
                    }
                }
                // Emits exactly once and completes, whether or not messages were found.
                subscriber.onNext(msgList);
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public void afterGetMessages() {
        super.afterGetMessages();
        // The load-more spinner is removed every time a load finishes.
        mView.getAdapter().removeMoreProgressBar(false);
    }

    @Override
    public void afterGetMessage(IConversation conversation, List<ISDPMessage> msgList) {
        super.afterGetMessage(conversation, msgList);
        // The parent adds the loaded messages first, so the tip only appears when nothing was
        // loaded at all.
        if (mSdpMessages == null || mSdpMessages.isEmpty()) {
            mView.addEmptyMessageTip();
        }
    }

    @Override
    public void doDeleteMessage(ISDPMessage msg) {
        super.doDeleteMessage(msg);
        // Checked after the parent removes the message, so deleting the last message shows the
        // tip.
        if (mSdpMessages == null || mSdpMessages.isEmpty()) {
            mView.addEmptyMessageTip();
        }
    }

    @Override
    public void doSendMessage(ISDPMessage sdpMessage) {
        super.doSendMessage(sdpMessage);
        // After any send the list is no longer empty, so the tip is removed unconditionally.
        mView.removeEmptyMessageTip();
    }

    @Override
    public void doReceiveMessage(List<MessageOperation> messageList) {
        super.doReceiveMessage(messageList);
        mView.removeEmptyMessageTip();
    }

    @Override
    public void sendMessage(ISDPMessage sdpMessage) {
        // Refused messages get a toast and never reach the parent's send path.
        if (sdpMessage instanceof IFileMessage
                || sdpMessage instanceof IAssociateMessage
                || BurnMsgUtils.isUnsupportedInBurnGroup(sdpMessage)) {
            ToastUtils.display(mView.getHostActivity(), R.string.im_chat_burn_msg_group_cant_send_msg);
            return;
        }
        super.sendMessage(sdpMessage);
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
