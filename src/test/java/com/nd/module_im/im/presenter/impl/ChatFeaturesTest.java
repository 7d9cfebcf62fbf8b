/*
 * Tests chat features in one class: a burn-after-reading group chat, the file-assistant chat,
 * no-disturb agents folded into a single chat-list row, and the default long-press message menus.
 * The titles and tap helpers are shared, and tap is also used by ChatPageTest. Groups are posted
 * to the local server and synced blocking before their chat opens. The long-press test keeps menu
 * order fixed, since it clicks menus by index.
 */
package com.nd.module_im.im.presenter.impl;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.nd.module_im.R;
import com.nd.module_im.agent.fragment.ChatFragment_System;
import com.nd.module_im.im.activity.ChatActivity;
import com.nd.module_im.im.activity.ChatPageTest;
import com.nd.module_im.im.activity.FriendDetailActivity;
import com.nd.module_im.im.activity.RecentConversationActivity;
import com.nd.module_im.im.fragment.ChatFragment;
import com.nd.module_im.viewInterface.chat.longClick.DefaultMessageLongClickMenuFactory;
import com.nd.module_im.viewInterface.chat.longClick.IChatListLongClickMenu;
import com.nd.module_im.viewInterface.menu.RecentConversationMenuTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import localserver.LocalServer;
import nd.sdp.android.im.contact.group.GroupInnerUtil;
import nd.sdp.android.im.core.im.messageImpl.SDPMessageFactory;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;
import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.noDisturb.NoDisturbManager;

import static com.nd.module_im.ImTestSupport.await;
import static com.nd.module_im.ImTestSupport.layOut;
import static com.nd.module_im.ImTestSupport.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChatFeaturesTest {
    @BeforeClass
    public static void startServers() {
        LocalServer.start();
    }

    /**
     * Keeps menu order, so assertions compare titles in exact order.
     */
    static List<String> titles(List<IChatListLongClickMenu> menus) {
        List<String> titles = new ArrayList<>();
        for (IChatListLongClickMenu m : menus) {
            titles.add(m.getTitle(RuntimeEnvironment.getApplication()));
        }
        return titles;
    }

    @Test
    public void burnGroupRefusesFilesDropsFileMenusShowsTheEmptyTipAndPagesFromTheStart() throws Exception {
        post("groups", "{\"gid\":801,\"group_name\":\"burn\",\"msg_policy\":1,\"members\":[\"10001\",\"10002\"]}");
        new GroupInnerUtil().updateGroups(RuntimeEnvironment.getApplication(), "10001").toBlocking().lastOrDefault(null);
        final ChatFragment chat = ChatPageTest.open("cmp://com.nd.social.im/chat?id=801&type=2");
        // The cast fails unless the posted group opens with the burn-group presenter.
        final ChatFragment_BurnMsgGroupPresenter presenter = (ChatFragment_BurnMsgGroupPresenter) chat.getPresenter();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return chat.isEmptyMessageTipShown();
            }
        });
        assertEquals("burn", chat.getTvTitle().getText().toString());
        // Only the first two removed item types are compared: file and cross-share.
        assertEquals(Arrays.asList(ChatMenuItemDefs.CHAT_MENU_ITEM_FILE, ChatMenuItemDefs.CHAT_MENU_ITEM_CRO_SHARE),
                Arrays.asList(presenter.getBottomMenusFactory().getRemovedItemTypes()[0], presenter.getBottomMenusFactory().getRemovedItemTypes()[1]));

        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "secret.txt");
        // createNewFile returns false if the file already exists, so exists is checked as well.
        assertTrue(file.createNewFile() || file.exists());
        presenter.sendMessage(SDPMessageFactory.createFileMessage(file));
        // A file message is refused with a toast and never added to the shown messages.
        assertEquals("This kind of message cannot be sent in a burn-after-reading group", ShadowToast.getTextOfLatestToast());
        assertTrue(chat.getAdapter().getMessages().isEmpty());

        presenter.sendMessage(SDPMessageFactory.createTextMessage("one"));
        presenter.sendMessage(SDPMessageFactory.createTextMessage("two"));
        assertFalse(chat.isEmptyMessageTipShown());
        // In this group even a text message offers only Delete on long press.
        assertEquals(Arrays.asList("Delete"), titles(chat.getAdapter().getMessageLongClickMenuFactory()
                .getMenus(RuntimeEnvironment.getApplication(), chat.getAdapter().getMessages().get(0))));

        final IConversation conversation = _IMManager.instance.getConversation("grp_801");
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The wait ends only when every message returned by getEarlierMessages(null, 0)
                // reports SEND_SUCCESS.
                for (ISDPMessage m : conversation.getEarlierMessages(null, 0)) {
                    if (m.getStatus() != nd.sdp.android.im.sdk.im.enumConst.MessageStatus.SEND_SUCCESS) {
                        return false;
                    }
                }
                return true;
            }
        });
        ISDPMessage newest = conversation.getEarlierMessages(null, 1).get(0);
        // Paging back from the newest stored message must yield only "one", the message sent
        // before it.
        List<ISDPMessage> earlier = presenter.getMessagesObservable(conversation, newest).toBlocking().first();

        assertEquals(1, earlier.size());
        assertEquals("one", ((nd.sdp.android.im.sdk.im.message.ITextMessage) earlier.get(0)).getText());
        chat.getPresenter().onViewDetached();
    }

    @Test
    public void fileAssistantChatHasNoFlowerAndOpensItsDetail() throws Exception {
        final ChatFragment chat = ChatPageTest.open("cmp://com.nd.social.im/chat?id=281474976720003&type=1");
        // This chat id is served by the file-assistant presenter, which hides the flower button
        // and disables burn.
        assertTrue(chat.getPresenter() instanceof ChatFragment_FileAssistantPresenter);
        assertEquals("File assistant", chat.getTvTitle().getText().toString());
        assertEquals(View.GONE, chat.getBtnSendFlower().getVisibility());
        assertFalse(chat.getPresenter().isBurnEnabled());
        chat.getPresenter().gotoDetail();
        Intent detail = shadowOf(chat.getActivity()).getNextStartedActivity();
        assertEquals(FriendDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("281474976720003", detail.getStringExtra("FRIEND_ID"));
        assertEquals(_IMManager.instance.getConversation("281474976720003", EntityGroupType.P2P).getConversationId(),
                detail.getStringExtra("CONVERSATION_ID"));
        assertEquals(MessageEntity.FILE_ASSISTANT, detail.getSerializableExtra("MESSAGE_ENTITY"));
        // getBooleanExtra defaults to true here, so the assertion passes only if the extra is
        // explicitly false.
        assertFalse(detail.getBooleanExtra("SHOW_ADD_FRIEND", true));
        chat.getPresenter().onViewDetached();
    }

    /** taps the row of the conversation in a laid-out chat list */
    public static void tap(RecentConversationActivity list, String id) {
        // Lays the list out so that view holders exist. The id must already be in order(list),
        // since its index there is the adapter position tapped.
        RecyclerView rows = layOut((RecyclerView) list.findViewById(R.id.im_chat_list), 20000);
        rows.findViewHolderForAdapterPosition(RecentConversationMenuTest.order(list).indexOf(id)).itemView.performClick();
    }

    @Test
    public void foldedAgentsAreOneRowOfTheChatListWhoseListOpensTheAgentsChat() throws Exception {
        final IConversation agent = _IMManager.instance.getConversation("281474976710999", EntityGroupType.P2P);
        // Turning on no-disturb for this agent moves it out of the chat list and into the folded
        // row.
        NoDisturbManager.INSTANCE.setNoDisturb(agent.getConversationId(), true);
        final RecentConversationActivity list = RecentConversationMenuTest.openList();
        await(() -> RecentConversationMenuTest.order(list).contains(RecentConversationActivity.FOLDED_ID));
        assertFalse(RecentConversationMenuTest.order(list).contains(agent.getConversationId()));
        tap(list, RecentConversationActivity.FOLDED_ID);
        ActivityController<RecentConversationActivity> controller = Robolectric.buildActivity(RecentConversationActivity.class,
                shadowOf(list).getNextStartedActivity()).setup();
        final RecentConversationActivity folded = controller.get();
        // The folded page opened from that row must list exactly the one agent.
        await(() -> folded.getList().size() == 1);
        assertEquals(agent.getConversationId(), folded.getList().get(0).getConversationId());
        tap(folded, agent.getConversationId());
        Intent chat = shadowOf(folded).getNextStartedActivity();
        assertEquals("281474976710999", chat.getStringExtra(ChatFragment.KEY_CONTACT_ID));
        // The agent's chat carries its contact id and opens with the system chat fragment.
        assertEquals(ChatFragment_System.class.getName(), chat.getStringExtra(ChatActivity.EXTRA_FRAGMENT));

        // closed, the folded list no longer follows; the agent is back in the chat list
        controller.pause().destroy();
        NoDisturbManager.INSTANCE.setNoDisturb(agent.getConversationId(), false);
        await(() -> RecentConversationMenuTest.order(list).contains(agent.getConversationId()));
        assertFalse(RecentConversationMenuTest.order(list).contains(RecentConversationActivity.FOLDED_ID));
        // The destroyed folded page still holds its one agent, showing that it stopped following
        // changes once closed.
        assertEquals(1, folded.getList().size());
    }

    @Test
    public void longPressMenusCopyForwardAndDelete() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        IConversation from = _IMManager.instance.getConversation("10002", EntityGroupType.P2P);
        final IConversation to = _IMManager.instance.getConversation("10003", EntityGroupType.P2P);
        final ISDPMessage text = SDPMessageFactory.createTextMessage("menu text");
        from.sendMessage(text);
        DefaultMessageLongClickMenuFactory factory = new DefaultMessageLongClickMenuFactory();
        List<IChatListLongClickMenu> menus = factory.getMenus(activity, text);
        // A text message offers Copy, Forward and Delete in that order; the clicks below rely on
        // that order by index.
        assertEquals(Arrays.asList("Copy", "Forward", "Delete"), titles(menus));
        assertEquals(Arrays.asList("Forward", "Delete"), titles(factory.getMenus(activity,
                SDPMessageFactory.createFileMessage(new File("x.txt")))));
        // A file message drops Copy, and a system/json message keeps only Delete.
        assertEquals(Arrays.asList("Delete"), titles(factory.getMenus(activity, SDPMessageFactory.create("system/json"))));

        menus.get(0).onClick(activity, text);
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("menu text", cm.getPrimaryClip().getItemAt(0).getText().toString());

        menus.get(1).onClick(activity, text);
        com.afollestad.materialdialogs.MaterialDialog dialog = (com.afollestad.materialdialogs.MaterialDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        List<IConversation> targets = _IMManager.instance.getAllConversations();
        int target = targets.indexOf(to);
        // As in the emotion-forward test, the click position is the target's index in
        // getAllConversations, so the picker must list conversations in that order.
        dialog.getListView().performItemClick(new View(activity), target, target);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                List<ISDPMessage> last = to.getEarlierMessages(null, 1);
                return !last.isEmpty() && "menu text".equals(((nd.sdp.android.im.sdk.im.message.ITextMessage) last.get(0)).getText());
            }
        });

        menus.get(2).onClick(activity, text);
        // Passes if the conversation is empty or its newest message is no longer the deleted one,
        // matched by local message id.
        assertTrue(from.getEarlierMessages(null, 0).isEmpty() || !from.getEarlierMessages(null, 1).get(0).getLocalMsgId().equals(text.getLocalMsgId()));
    }
}
