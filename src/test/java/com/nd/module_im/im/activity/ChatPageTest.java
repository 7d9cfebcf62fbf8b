/*
 * Tests chat pages opened through app-factory page URLs. open() resolves a cmp URL with goPage,
 * checks that it starts ChatActivity, builds that activity paused and returns its "chat" fragment
 * once the title is filled; openFromList does the same from a chat-list row. Both helpers are
 * reused by other test classes. The tests cover sending and receiving text with time dividers,
 * deleting and reopening, backing out of a chat before its conversation lookup ends without a
 * throw on the main looper, and titles of chats opened from the chat list.
 */
package com.nd.module_im.im.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.nd.module_im.R;
import com.nd.module_im.im.fragment.ChatFragment;
import com.nd.smartcan.appfactory.AppFactory;

import com.nd.module_im.im.presenter.impl.ChatFeaturesTest;
import com.nd.module_im.viewInterface.menu.RecentConversationMenuTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.Callable;

import localserver.LocalServer;
import nd.sdp.android.im.core.IMSDKInstanceHolder;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;
import nd.sdp.android.im.sdk.im.enumConst.MessageStatus;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.ITextMessage;

import static com.nd.module_im.ImTestSupport.await;
import static com.nd.module_im.ImTestSupport.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChatPageTest {
    @BeforeClass
    public static void startServers() {
        LocalServer.start();
    }

    public static ChatFragment open(String page) throws Exception {
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        AppFactory.instance().goPage(launcher, page);
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), intent.getComponent().getClassName());
        // paused: the test polls the server itself
        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class, intent).setup().pause().get();
        final ChatFragment fragment = (ChatFragment) activity.getSupportFragmentManager().findFragmentByTag("chat");
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A non-empty title is taken as the sign that the page has resolved its
                // conversation.
                return fragment.getTvTitle().getText().length() > 0;
            }
        });
        return fragment;
    }

    static String textAt(ChatFragment fragment, int position) {
        // Assumes the message at that position is a text message; any other kind fails the cast.
        return ((ITextMessage) fragment.getAdapter().getMessages().get(position)).getText();
    }

    @Test
    public void chatSendsATextShowsTheReplyWithTimeDividersAndDeletes() throws Exception {
        final ChatFragment fragment = open("cmp://com.nd.social.im/chat?id=10003&type=1");
        assertEquals("Third User", fragment.getTvTitle().getText().toString());
        fragment.getBottomView().getEditText().setText("hello third");
        fragment.getBottomView().getSendButton().performClick();
        // Later conditions read this same list reference instead of fetching the messages again.
        final List<ISDPMessage> shown = fragment.getAdapter().getMessages();
        assertEquals("hello third", textAt(fragment, shown.size() - 1));
        // The first message shown gets a time divider; the reply below, within five minutes, must
        // not.
        assertNotNull(shown.get(shown.size() - 1).getExtraValue("time_divider"));
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shown.get(shown.size() - 1).getStatus() == MessageStatus.SEND_SUCCESS;
            }
        });

        // The server holds the reply from 10003, and pollMessages pulls it in without waiting for
        // a push.
        post("conversations/p2p_10001_10003/messages", "{\"sender\":\"10003\",\"content_type\":\"text/plain\",\"content\":\"hello first\"}");
        _IMManager.instance.pollMessages();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "hello first".equals(textAt(fragment, shown.size() - 1));
            }
        });
        ISDPMessage reply = shown.get(shown.size() - 1);
        // within five minutes of the last divider: no new divider
        assertNull(reply.getExtraValue("time_divider"));
        RecyclerView list = (RecyclerView) fragment.getView().findViewById(R.id.im_chat_list);
        // The RecyclerView must show exactly the adapter's message list, dividers being extras
        // rather than extra rows.
        assertEquals(shown.size(), list.getAdapter().getItemCount());

        // Deleting the reply must shrink the list by one and leave "hello third" as the last
        // message.
        final int before = shown.size();
        fragment.getPresenter().deleteMessage(reply);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return fragment.getAdapter().getMessages().size() == before - 1;
            }
        });
        assertEquals("hello third", textAt(fragment, fragment.getAdapter().getMessages().size() - 1));

        // reopening the page shows the stored conversation
        ChatFragment again = open("cmp://com.nd.social.im/chat?id=p2p_10001_10003&type=1");
        final ChatFragment reopened = again;
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return reopened.getAdapter().getItemCount() == before - 1;
            }
        });
        TextView title = reopened.getTvTitle();
        assertEquals("Third User", title.getText().toString());
        fragment.getActivity().finish();
        reopened.getActivity().finish();
        fragment.getPresenter().onViewDetached();
        reopened.getPresenter().onViewDetached();
    }

    @Test
    public void leavingAChatBeforeItsConversationIsFoundDoesNotCrash() throws Exception {
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        // a group the user is not in: the chat finds no conversation
        AppFactory.instance().goPage(launcher, "cmp://com.nd.social.im/chat?id=99999&type=2");
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        // the user backs out while the io thread still looks the conversation up
        synchronized (IMSDKInstanceHolder.INSTANCE.getConversationManager()) {
            Robolectric.buildActivity(ChatActivity.class, intent).setup().pause().stop().destroy();
        }
        // as on a device, a throw on the main looper is the app's crash
        final List<Throwable> crashes = new java.util.ArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.currentThread().getUncaughtExceptionHandler();
        // Throws raised on this thread go into crashes instead of failing at once, so the
        // assertion at the end can report them all.
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> crashes.add(e));
        try {
            // Idles the main looper every 10 ms for three seconds, giving the late lookup result
            // time to reach the destroyed page.
            for (long end = System.currentTimeMillis() + 3000; System.currentTimeMillis() < end; Thread.sleep(10)) {
                shadowOf(Looper.getMainLooper()).idle();
            }
        } finally {
            // The original handler is restored even if idling throws.
            Thread.currentThread().setUncaughtExceptionHandler(handler);
        }
        assertEquals(java.util.Collections.emptyList(), crashes);
    }

    /** taps the chat list's row of the conversation, titled as given, and opens the chat page that it starts */
    static ChatFragment openFromList(String conversationId, String title) throws Exception {
        // Waits for the row to appear, checks its title, taps it and builds the started chat
        // paused. It returns the fragment without waiting for the chat's own title.
        RecentConversationActivity list = RecentConversationMenuTest.openList();
        await(() -> RecentConversationMenuTest.order(list).contains(conversationId));
        assertEquals(title, RecentConversationMenuTest.row(list, conversationId).getTitle(list));
        ChatFeaturesTest.tap(list, conversationId);
        Intent intent = shadowOf(list).getNextStartedActivity();
        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class, intent).setup().pause().get();
        return (ChatFragment) activity.getSupportFragmentManager().findFragmentByTag("chat");
    }

    @Test
    public void chatListRowOpensAChatTitledWithTheOfficialAccountsOrTheUsersName() throws Exception {
        // Makes 10001 a follower of an official account, so that account's conversation can appear
        // in the chat list.
        post("psp", "{\"psp_id\":64,\"uri\":916401,\"psp_name\":\"Orchard news\",\"type\":\"SUB\",\"followers\":[\"10001\"]}");
        // Each pair is a sender id and the title expected both on its chat-list row and on the
        // chat that row opens.
        String[][] chatters = {{"916401", "Orchard news"}, {"10002", "Second User"}};
        for (String[] chatter : chatters) {
            String id = _IMManager.instance.getConversation(chatter[0], EntityGroupType.P2P).getConversationId();
            post("conversations/" + id + "/messages", "{\"sender\":\"" + chatter[0] + "\",\"content_type\":\"text/plain\",\"content\":\"damson festival on sunday\"}");
        }
        // One poll pulls in the messages posted to both conversations.
        _IMManager.instance.pollMessages();
        for (String[] chatter : chatters) {
            ChatFragment chat = openFromList(_IMManager.instance.getConversation(chatter[0], EntityGroupType.P2P).getConversationId(), chatter[1]);
            assertEquals(chatter[1], chat.getTvTitle().getText().toString());
            chat.getPresenter().onViewDetached();
        }
    }
}
