/*
 * Lists a conversation's stored messages in a RecyclerView, loading them on an io thread and
 * handing the reversed list to the adapter on the main thread. An unknown conversation id gives an
 * empty list. The load's subscription is cancelled in onDestroy so no result reaches the adapter
 * after the activity is gone.
 */
package com.nd.module_im.im.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.nd.module_im.R;
import com.nd.module_im.common.activity.BaseIMCompatActivity;
import com.nd.module_im.im.fragment.ChatMessageAdapter;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The stored messages of a conversation, oldest first.
 */
public class ChatHistoryMsgActivity extends BaseIMCompatActivity {
    public static final String EXTRA_CONVERSATION_ID = "conversationId";

    private final ChatMessageAdapter adapter = new ChatMessageAdapter();
    private Subscription subscription;

    /**
     * Starts the activity with the conversation id as its only extra, which onCreate reads back
     * under the same key.
     */
    public static void start(Context context, String conversationId) {
        Intent intent = new Intent(context, ChatHistoryMsgActivity.class);
        intent.putExtra(EXTRA_CONVERSATION_ID, conversationId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.im_chat_hisory_message);
        RecyclerView list = new RecyclerView(this);
        list.setId(R.id.im_chat_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        setContentView(list);
        final String conversationId = getIntent().getStringExtra(EXTRA_CONVERSATION_ID);
        subscription = Observable.fromCallable(new Callable<List<ISDPMessage>>() {
            @Override
            public List<ISDPMessage> call() {
                IConversation conversation = _IMManager.instance.getConversation(conversationId);
                List<ISDPMessage> messages = conversation == null ? Collections.<ISDPMessage>emptyList()
                        : conversation.getEarlierMessages(null, 0);
                // Reversed in place to run oldest first, so the SDK's list must be modifiable; the
                // immutable empty list is untouched because reversing nothing makes no writes.
                Collections.reverse(messages);
                return messages;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<ISDPMessage>>() {
            @Override
            public void call(List<ISDPMessage> messages) {
                // Runs on the main thread, where the adapter may change the data it shows.
                adapter.setMessages(messages);
            }
        });
    }

    /**
     * Returns the same adapter instance that the list displays.
     */
    public ChatMessageAdapter getAdapter() {
        return adapter;
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing drops a load still in flight, so setMessages is not called after
        // destruction.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }
}
