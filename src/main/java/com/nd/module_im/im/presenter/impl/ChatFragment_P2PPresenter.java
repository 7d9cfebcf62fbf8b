/*
 * Drives a chat view. initConversation resolves the conversation on an io thread;
 * afterInitConversation then sets the title, subscribes to message events for that conversation
 * and loads the latest page. mSdpMessages is the one ordered list of shown messages, oldest first.
 * Each change to it (pages prepended, sent and received messages appended, updates, deletions) is
 * followed by pushing the list into the view's adapter. Messages that start a new time slot get a
 * divider extra, which the adapter reads. Subclasses change the entity type, title, detail screen
 * and feature flags by overriding hooks, and onViewDetached ends both stored subscriptions.
 */
package com.nd.module_im.im.presenter.impl;

import android.content.Intent;
import android.support.annotation.NonNull;

import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.R;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.contactCache.ContactCacheManagerProxy;
import com.nd.module_im.im.activity.FriendDetailActivity;
import com.nd.module_im.im.presenter.IChatFragmentPresenter;
import com.nd.module_im.viewInterface.chat.bottomMenu.BottomMenuDefs.DynButtonClickListener;
import com.nd.module_im.viewInterface.chat.bottomMenu.IChatBottomFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;
import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.MessageEvent;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * One-to-one chat: finds the conversation with the contact, shows its messages with time
 * dividers, sends, receives and deletes. Group and special chats extend it.
 */
public class ChatFragment_P2PPresenter implements IChatFragmentPresenter {
    /** a divider is shown before a message more than this long after the last divider */
    public static final long TIME_DIVIDER_INTERVAL = 5 * 60 * 1000;
    /** extra value set on messages that get a time divider */
    public static final String KEY_TIME_DIVIDER = "time_divider";
    /**
     * Number of messages asked for per page, on the first load and on each load-more.
     */
    static final int PAGE_SIZE = 20;

    /**
     * Null until the initial lookup succeeds; the methods that need it check it first, and so does
     * the event filter.
     */
    protected IConversation mConversation;
    protected String mContactId;
    protected String toChatUsername;
    /**
     * The shown messages, oldest first. getMessages returns this list itself, and findShown
     * matches entries by local message id.
     */
    protected final List<ISDPMessage> mSdpMessages = new ArrayList<>();
    private IChatFragmentPresenter.IView mBaseView;
    private Subscription mEventSubscription;
    private Subscription mInitSubscription;
    /**
     * Kept from setChatter for the no-argument initConversation.
     */
    private String mConversationId;

    @Override
    public void onViewAttached(IChatFragmentPresenter.IView view) {
        mBaseView = view;
    }

    @Override
    public void onViewDetached() {
        // Unsubscribing stops a pending lookup result or later message events from reaching the
        // detached view.
        if (mInitSubscription != null) {
            mInitSubscription.unsubscribe();
            mInitSubscription = null;
        }
        if (mEventSubscription != null) {
            mEventSubscription.unsubscribe();
            mEventSubscription = null;
        }
    }

    protected IChatFragmentPresenter.IView getView() {
        return mBaseView;
    }

    @Override
    public void setChatter(String contactId, String conversationId) {
        mContactId = contactId;
        mConversationId = conversationId;
    }

    protected EntityGroupType getEntityGroupType() {
        return EntityGroupType.P2P;
    }

    /** finds (or has the server create) the conversation on an io thread, then shows it */
    @Override
    public void initConversation(final String conversationIdstr) {
        mInitSubscription = Observable.fromCallable(new Callable<IConversation>() {
            @Override
            public IConversation call() {
                // A null id skips the direct lookup. Either a null id or a failed direct lookup
                // falls back to the conversation with the contact for this presenter's entity
                // type, which the group subclass sets to GROUP.
                IConversation conversation = conversationIdstr == null ? null : _IMManager.instance.getConversation(conversationIdstr);
                return conversation != null ? conversation : _IMManager.instance.getConversation(mContactId, getEntityGroupType());
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<IConversation>() {
            @Override
            public void call(IConversation conversation) {
                mConversation = conversation;
                // With no conversation, mConversation stays null, so sending and opening details
                // only show this same toast.
                if (conversation == null) {
                    ToastUtils.display(mBaseView.getHostActivity(), R.string.im_chat_conversation_init_id_fail);
                    return;
                }
                afterInitConversation();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // A thrown lookup shows the same toast and leaves mConversation as it was.
                ToastUtils.display(mBaseView.getHostActivity(), R.string.im_chat_conversation_init_id_fail);
            }
        });
    }

    public void initConversation() {
        initConversation(mConversationId);
    }

    /** the conversation is known: title, messages and the changes to them */
    public void afterInitConversation() {
        getChatName();
        setUserInfoConfig();
        mEventSubscription = _IMManager.instance.getMessageEvents()
                .filter(new Func1<MessageEvent, Boolean>() {
                    @Override
                    public Boolean call(MessageEvent event) {
                        // Only events of this conversation pass. SENT events are dropped, since
                        // sendMessage has already appended such a message through doSendMessage.
                        return mConversation != null && mConversation.getConversationId().equals(event.getConversationId())
                                && event.getType() != MessageEvent.Type.SENT;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MessageEvent>() {
                    @Override
                    public void call(MessageEvent event) {
                        onMessageEvent(event);
                    }
                });
        // The first load passes null as the start, which asks for the latest page.
        loadMessages(null);
    }

    final void onMessageEvent(MessageEvent event) {
        switch (event.getType()) {
            case RECEIVED:
                // A received message goes through the same add path as a batch, so one already
                // shown is not added twice; the whole conversation is then marked read.
                doReceiveMessage(Collections.singletonList(new MessageOperation(MessageOperation.Type.ADD, event.getMessage())));
                mConversation.setAllMessagesRead();
                break;
            case CHANGED:
                doReceiveMessage(Collections.singletonList(new MessageOperation(MessageOperation.Type.UPDATE, event.getMessage())));
                break;
            case DELETED:
                // Deletion events are matched to the shown entry by local message id; messages
                // that are not shown are ignored.
                ISDPMessage shown = findShown(event.getMessage());
                if (shown != null) {
                    doDeleteMessage(shown);
                }
                break;
            case CLEARED:
                // Clearing empties the list, and the empty page that follows pushes the empty list
                // to the adapter.
                mSdpMessages.clear();
                afterGetMessage(mConversation, new ArrayList<ISDPMessage>());
                break;
            default:
                break;
        }
    }

    private ISDPMessage findShown(ISDPMessage message) {
        for (ISDPMessage m : mSdpMessages) {
            if (m.getLocalMsgId().equals(message.getLocalMsgId())) {
                return m;
            }
        }
        return null;
    }

    /** the page of messages before startMessage (null: the latest), oldest first, with dividers */
    @NonNull
    public Observable<List<ISDPMessage>> getMessagesObservable(@NonNull final IConversation conversation, final ISDPMessage startMessage) {
        return Observable.fromCallable(new Callable<List<ISDPMessage>>() {
            @Override
            public List<ISDPMessage> call() {
                List<ISDPMessage> list = conversation.getEarlierMessages(startMessage, PAGE_SIZE);
                // Dividers are marked after the reversal, so setTimeDivider walks the page in
                // display order.
                Collections.reverse(list);
                // Dividers restart within each page: the first message of every loaded page is
                // marked, whatever came before it.
                setTimeDivider(list);
                return list;
            }
        });
    }

    private void loadMessages(ISDPMessage start) {
        getMessagesObservable(mConversation, start)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<ISDPMessage>>() {
                    @Override
                    public void onCompleted() {
                        afterGetMessages();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors end the load like completion does, so the conversation is still
                        // marked read.
                        afterGetMessages();
                    }

                    @Override
                    public void onNext(List<ISDPMessage> list) {
                        // A null page counts as empty.
                        afterGetMessage(mConversation, list == null ? new ArrayList<ISDPMessage>() : list);
                    }
                });
    }

    @Override
    public void loadMoreMessages() {
        if (mConversation != null) {
            // The oldest shown message is the start point, so the next page holds the messages
            // before it; with nothing shown, the latest page is loaded.
            loadMessages(mSdpMessages.isEmpty() ? null : mSdpMessages.get(0));
        }
    }

    /** a page arrived: it goes before the messages shown */
    public void afterGetMessage(IConversation conversation, List<ISDPMessage> msgList) {
        List<ISDPMessage> page = new ArrayList<>();
        for (ISDPMessage m : msgList) {
            // Messages already shown, matched by local id, are skipped, so an overlap between
            // pages or with live events is not duplicated.
            if (findShown(m) == null) {
                page.add(m);
            }
        }
        // The page is inserted at index 0 in its own order, which keeps the whole list oldest
        // first.
        mSdpMessages.addAll(0, page);
        mBaseView.getAdapter().setMessages(mSdpMessages);
    }

    /** loading ended: what is shown counts as read */
    public void afterGetMessages() {
        if (mConversation != null) {
            mConversation.setAllMessagesRead();
        }
    }

    /**
     * Marks each message that starts a new time slot: the first one, and each one more than
     * TIME_DIVIDER_INTERVAL after the last marked one.
     */
    public void setTimeDivider(List<ISDPMessage> messages) {
        long lastDividerTime = 0;
        for (ISDPMessage m : messages) {
            // A zero lastDividerTime marks the first message. With the 5-minute interval and
            // messages at 10:00, 10:03, 10:06 and 10:12, the marks fall on 10:00, 10:06 (6 minutes
            // after the last mark) and 10:12; 10:03 gets none. A gap of exactly 5 minutes is not
            // enough.
            if (lastDividerTime == 0 || m.getTime() - lastDividerTime > TIME_DIVIDER_INTERVAL) {
                m.addExtValue(KEY_TIME_DIVIDER, "1", false);
                lastDividerTime = m.getTime();
            }
        }
    }

    @Override
    public void sendMessage(ISDPMessage sdpMessage) {
        if (mConversation == null) {
            ToastUtils.display(mBaseView.getHostActivity(), R.string.im_chat_conversation_init_id_fail);
            return;
        }
        // The message is appended right after the conversation is asked to send it.
        mConversation.sendMessage(sdpMessage);
        doSendMessage(sdpMessage);
    }

    /** the sent message is shown at the end */
    public void doSendMessage(ISDPMessage sdpMessage) {
        ISDPMessage last = mSdpMessages.isEmpty() ? null : mSdpMessages.get(mSdpMessages.size() - 1);
        // Unlike setTimeDivider, a live message is compared with the last shown message, not with
        // the last divider. After 10:00, a message at 10:05:01 is 301000 ms later, over 300000, so
        // it gets a divider.
        if (last == null || sdpMessage.getTime() - last.getTime() > TIME_DIVIDER_INTERVAL) {
            sdpMessage.addExtValue(KEY_TIME_DIVIDER, "1", false);
        }
        mSdpMessages.add(sdpMessage);
        mBaseView.getAdapter().setMessages(mSdpMessages);
    }

    /** received messages are added at the end, changed ones redrawn, deleted ones removed */
    public void doReceiveMessage(List<MessageOperation> messageList) {
        for (MessageOperation op : messageList) {
            ISDPMessage shown = findShown(op.message);
            if (op.type == MessageOperation.Type.ADD && shown == null) {
                // Same rule as doSendMessage: a new message is measured against the last shown
                // one.
                ISDPMessage last = mSdpMessages.isEmpty() ? null : mSdpMessages.get(mSdpMessages.size() - 1);
                if (last == null || op.message.getTime() - last.getTime() > TIME_DIVIDER_INTERVAL) {
                    op.message.addExtValue(KEY_TIME_DIVIDER, "1", false);
                }
                mSdpMessages.add(op.message);
            } else if (op.type == MessageOperation.Type.UPDATE && shown != null) {
                // The new object replaces the old one at its index, so a changed message keeps its
                // place in the list.
                mSdpMessages.set(mSdpMessages.indexOf(shown), op.message);
                // The divider mark lives on the message object, so it is copied from the replaced
                // entry to keep the row's divider.
                if (shown.getExtraValue(KEY_TIME_DIVIDER) != null) {
                    op.message.addExtValue(KEY_TIME_DIVIDER, "1", false);
                }
            } else if (op.type == MessageOperation.Type.DELETE && shown != null) {
                mSdpMessages.remove(shown);
            }
        }
        // The adapter is refreshed once, after the whole batch.
        mBaseView.getAdapter().setMessages(mSdpMessages);
    }

    @Override
    public void deleteMessage(ISDPMessage message) {
        if (mConversation != null) {
            // This only asks the conversation to delete; the shown list is changed by
            // onMessageEvent on a DELETED event, not here.
            mConversation.deleteMessage(message);
        }
    }

    /** a deleted message leaves the list */
    public void doDeleteMessage(ISDPMessage msg) {
        mSdpMessages.remove(msg);
        mBaseView.getAdapter().setMessages(mSdpMessages);
    }

    @Override
    public List<ISDPMessage> getMessages() {
        return mSdpMessages;
    }

    /** the title: the chatter's name as the chat list shows it (official account, user, ...), else the id */
    @Override
    public void getChatName() {
        // Blocks until the contact cache emits its first name and stores that name's text;
        // afterInitConversation calls this on the main thread.
        toChatUsername = ContactCacheManagerProxy.getInstance().getChatterName(mContactId).toBlocking().first().toString();
        mBaseView.getTvTitle().setText(getChatNameString());
    }

    public String getChatNameString() {
        return toChatUsername == null ? "" : toChatUsername;
    }

    /** the user-info view settings of the chat; none here */
    protected void setUserInfoConfig() {
    }

    /** the kind of the bottom bar's extra button, -1 for none */
    protected int getBottomFunctionType() {
        return -1;
    }

    protected DynButtonClickListener getDynButtonClick() {
        return null;
    }

    @Override
    public IChatBottomFactory getBottomMenusFactory() {
        return new IChatBottomFactory() {
            @Override
            public int getBottomMenuType() {
                // Every menu type is offered and none is removed.
                return ChatBottomDefs.BOTTOM_MENU_TYPE_ALL;
            }

            @Override
            public int[] getRemovedItemTypes() {
                return new int[0];
            }
        };
    }

    /** the contact's details */
    @Override
    public void gotoDetail() {
        // Details need the conversation id, so without a conversation only the toast is shown.
        if (mConversation == null) {
            ToastUtils.display(mBaseView.getHostActivity(), R.string.im_chat_conversation_init_id_fail);
            return;
        }
        Intent it = new Intent(mBaseView.getHostActivity(), FriendDetailActivity.class);
        it.putExtra("CONVERSATION_ID", mConversation.getConversationId());
        it.putExtra("FRIEND_ID", mContactId);
        it.putExtra("CONVERSATION_NAME", toChatUsername);
        // The entity is fixed to PERSON here; the group subclass opens the group settings instead.
        it.putExtra("MESSAGE_ENTITY", MessageEntity.PERSON);
        mBaseView.jumpActivity(it);
    }

    @Override
    public boolean isBurnEnabled() {
        // One-to-one chats report burn-after-read as available; the group subclass returns false.
        return true;
    }

    @Override
    public boolean isSupportLift() {
        return true;
    }

    @Override
    public boolean showOnlineStatus() {
        return true;
    }

    @Override
    public ContactCacheType getContactCacheType() {
        return ContactCacheType.USER;
    }
}
