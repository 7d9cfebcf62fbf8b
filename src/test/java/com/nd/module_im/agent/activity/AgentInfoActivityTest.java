/*
 * Robolectric tests of a chat with an agent. Once per class, the agent's uri and name are posted
 * to the local IM server. The first test opens the agent's info screen from an avatar click. It
 * then pins the conversation, turns on no-disturb, views the history of one sent message, and
 * clears the records. The second test opens the chat page with type 3 and checks that it uses the
 * system chat fragment and the agent presenter. Asynchronous results are polled with
 * ImTestSupport.await, which runs the main looper and fails after eight seconds.
 */
package com.nd.module_im.agent.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.module_im.R;
import com.nd.module_im.agent.fragment.ChatFragment_System;
import com.nd.module_im.agent.presenter.impl.AgentChatPresenterImpl;
import com.nd.module_im.common.widget.ExtendSwitchCompat;
import com.nd.module_im.im.activity.ChatHistoryMsgActivity;
import com.nd.module_im.im.activity.ChatPageTest;
import com.nd.module_im.im.fragment.ChatFragment;
import com.nd.module_im.im.util.ConversationUtils;
import com.nd.module_im.viewInterface.common.AgentAvatarManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import localserver.LocalServer;
import nd.sdp.android.im.core.im.messageImpl.SDPMessageFactory;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;
import nd.sdp.android.im.sdk.im.noDisturb.NoDisturbManager;

import static com.nd.module_im.ImTestSupport.await;
import static com.nd.module_im.ImTestSupport.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AgentInfoActivityTest {
    /**
     * serves as the agent's uri on the server and as the P2P conversation id in both tests.
     */
    static final String AGENT = "281474976711001";

    @BeforeClass
    public static void startServers() throws Exception {
        LocalServer.start();
        // registers the agent with the local IM server. Both tests wait for the name "Helper Bot"
        // to appear.
        post("agents", "{\"uri\":\"" + AGENT + "\",\"name\":\"Helper Bot\"}");
    }

    @Test
    public void agentAvatarOpensItsInfoWithPinNoDisturbHistoryAndClear() throws Exception {
        final IConversation conversation = _IMManager.instance.getConversation(AGENT, EntityGroupType.P2P);
        // one sent message gives the history screen exactly one item and gives the clear step
        // something to delete.
        conversation.sendMessage(SDPMessageFactory.createTextMessage("ask"));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // a uid that was never posted as an agent starts no screen. The agent's uid starts
        // AgentInfoActivity.
        new AgentAvatarManager(0).clickAvatar(host, "281474976720003", null);
        assertNull(shadowOf(host).getNextStartedActivity());
        new AgentAvatarManager(0).clickAvatar(host, AGENT, null);
        Intent intent = shadowOf(host).getNextStartedActivity();
        final AgentInfoActivity info = Robolectric.buildActivity(AgentInfoActivity.class, intent).setup().get();
        // the name arrives from the server after setup, so it is polled rather than read once.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "Helper Bot".equals(((TextView) info.findViewById(R.id.name_tv)).getText().toString());
            }
        });

        ((ExtendSwitchCompat) info.findViewById(R.id.scTop)).setChecked(true);
        // pinning takes effect as soon as the switch is set, so the top time is checked without
        // waiting. No-disturb is awaited instead.
        assertTrue(ConversationUtils.getTopTime(conversation) > 0);
        ((ExtendSwitchCompat) info.findViewById(R.id.scNoDisturb)).setChecked(true);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return NoDisturbManager.INSTANCE.isNoDisturb(conversation.getConversationId());
            }
        });

        info.findViewById(R.id.tv_view_history_msg).performClick();
        Intent history = shadowOf(info).getNextStartedActivity();
        // the history screen is built from the intent the info screen started and fills its
        // adapter asynchronously.
        final ChatHistoryMsgActivity historyScreen = Robolectric.buildActivity(ChatHistoryMsgActivity.class, history).setup().get();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return historyScreen.getAdapter().getItemCount() == 1;
            }
        });

        // clearing asks for confirmation. The dialog's positive button is clicked, and the wait
        // ends only when both the conversation is empty and the "Deleted" toast has shown.
        info.findViewById(R.id.tv_clear_chat_recorder).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return conversation.getEarlierMessages(null, 0).isEmpty() && "Deleted".equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    @Test
    public void agentChatPageUsesTheSystemChatWithTheAgentsName() throws Exception {
        // type=3 in the cmp URL selects the agent chat, which the fragment reports as chat type 3.
        final ChatFragment chat = ChatPageTest.open("cmp://com.nd.social.im/chat?id=" + AGENT + "&type=3");
        assertTrue(chat instanceof ChatFragment_System);
        assertTrue(chat.getPresenter() instanceof AgentChatPresenterImpl);
        assertEquals(3, chat.getChatType());
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "Helper Bot".equals(chat.getTvTitle().getText().toString());
            }
        });
        // the presenter's detail action starts AgentInfoActivity from the chat's activity.
        // onViewDetached is called after the check.
        chat.getPresenter().gotoDetail();
        assertEquals(AgentInfoActivity.class.getName(), shadowOf(chat.getActivity()).getNextStartedActivity().getComponent().getClassName());
        chat.getPresenter().onViewDetached();
    }
}
