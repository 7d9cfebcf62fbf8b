/*
 * Robolectric tests of the IM search sources, run against a local server that startServers seeds
 * with two agents and two groups. Some tests open SearchActivity, wait until its list holds an
 * exact number of rows, read titles, click rows and check the next started Intent. Others create a
 * provider through SearchManager and read its pages directly with a SearchCondition. Messages are
 * sent first so the recent-conversation and history sources have something to find, and await
 * polls until sends and caches have settled.
 */
package com.nd.module_im.search_v2.search_widget_provider.provider;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.nd.module_im.R;
import com.nd.module_im.agent.fragment.ChatFragment_System;
import com.nd.module_im.im.activity.ChatActivity;
import com.nd.module_im.search_v2.model.SearchItem;
import com.nd.sdp.android.common.search_widget.SearchActivity;
import com.nd.sdp.android.common.search_widget.SearchCondition;
import com.nd.sdp.android.common.search_widget.SearchManager;
import com.nd.sdp.android.common.search_widget.SearchMode;
import com.nd.sdp.android.common.search_widget.provider.ISearchProvider;
import com.nd.smartcan.appfactory.AppFactory;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.Callable;

import localserver.LocalServer;
import nd.sdp.android.im.contact.group.GroupInnerUtil;
import nd.sdp.android.im.core.im.messageImpl.SDPMessageFactory;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;
import nd.sdp.android.im.sdk.im.noDisturb.NoDisturbManager;

import static com.nd.module_im.ImTestSupport.await;
import static com.nd.module_im.ImTestSupport.layOut;
import static com.nd.module_im.ImTestSupport.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ImSearchProvidersTest {
    /**
     * Both agent names contain "Kiwi", so a "kiwi" search can match either; only PEAR_BOT's name
     * also contains "Pear".
     */
    static final String KIWI_BOT = "281474976711021";
    static final String PEAR_BOT = "281474976711022";

    @BeforeClass
    public static void startServers() throws Exception {
        LocalServer.start();
        post("agents", "{\"uri\":\"" + KIWI_BOT + "\",\"name\":\"Kiwi Bot\"}");
        post("agents", "{\"uri\":\"" + PEAR_BOT + "\",\"name\":\"Kiwi Pear Bot\"}");
        // Both groups have members 10001 and 10002; only group 911's name matches "kiwi".
        post("groups", "{\"gid\":911,\"group_name\":\"Kiwi team\",\"members\":[\"10001\",\"10002\"]}");
        post("groups", "{\"gid\":912,\"group_name\":\"Apple team\",\"members\":[\"10001\",\"10002\"]}");
    }

    /**
     * Gets or creates the P2P conversation with the agent and sends "hello" so it has a message;
     * the conversation is returned for its id.
     */
    private static IConversation talkTo(String agent) {
        IConversation conversation = _IMManager.instance.getConversation(agent, EntityGroupType.P2P);
        conversation.sendMessage(SDPMessageFactory.createTextMessage("hello"));
        return conversation;
    }

    @Test
    public void searchPageShowsAgentsAndGroupsAndRowsOpenTheirChatsOrSettings() throws Exception {
        talkTo(KIWI_BOT);
        // Pulls the groups posted above for user 10001 and blocks until the last emission,
        // defaulting to null if nothing is emitted, so they are stored before the search runs.
        new GroupInnerUtil().updateGroups(RuntimeEnvironment.getApplication(), "10001").toBlocking().lastOrDefault(null);
        Application app = RuntimeEnvironment.getApplication();
        AppFactory.instance().goPage(app, "cmp://com.nd.social.im/search?portal=im_search");
        // goPage starts SearchActivity from the application; the Intent it recorded is taken from
        // the shadow and used to build the activity. The wait is for exactly four rows: a header
        // at index 0, Kiwi Bot at index 1 and Kiwi team at index 3.
        RecyclerView list = results(Robolectric.buildActivity(SearchActivity.class, shadowOf(app).getNextStartedActivity()).setup().get(), "kiwi", 4);
        assertEquals("Agents", ((TextView) list.getChildAt(0)).getText().toString());
        assertEquals("Kiwi Bot", ((TextView) list.getChildAt(1).findViewById(R.id.titleText)).getText().toString());
        assertEquals("Kiwi team", ((TextView) list.getChildAt(3).findViewById(R.id.titleText)).getText().toString());

        // resultView and root are separate click targets on one row: resultView opens the chat,
        // while root on the group row starts an activity carrying group_id.
        list.getChildAt(1).findViewById(R.id.resultView).performClick();
        Intent agentChat = awaitStarted(app);
        assertEquals(ChatActivity.class.getName(), agentChat.getComponent().getClassName());
        assertEquals(ChatFragment_System.class.getName(), agentChat.getStringExtra(ChatActivity.EXTRA_FRAGMENT));

        list.getChildAt(3).findViewById(R.id.resultView).performClick();
        Intent groupChat = awaitStarted(app);
        assertEquals(ChatActivity.class.getName(), groupChat.getComponent().getClassName());
        list.getChildAt(3).findViewById(R.id.root).performClick();
        assertEquals(911, awaitStarted(app).getLongExtra("group_id", 0));
    }

    /**
     * Polls until an activity has been started. The one-element array holds the result because the
     * anonymous class can only capture final locals. getNextStartedActivity consumes each Intent,
     * so successive calls return successive starts.
     */
    private static Intent awaitStarted(final Application app) throws Exception {
        final Intent[] started = new Intent[1];
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                started[0] = shadowOf(app).getNextStartedActivity();
                return started[0] != null;
            }
        });
        return started[0];
    }

    @Test
    @SuppressWarnings("unchecked")
    public void agentNotificationsListOnlyNoDisturbAgentsAndOnlyOnTheFirstPage() throws Exception {
        // Both agents get a conversation, but only Pear's is set to no-disturb, so the provider
        // must return PEAR_BOT alone.
        talkTo(KIWI_BOT);
        IConversation pear = talkTo(PEAR_BOT);
        NoDisturbManager.INSTANCE.setNoDisturb(pear.getConversationId(), true);
        ISearchProvider<SearchItem> provider = SearchManager.INSTANCE.createProvider("im_agent_notification");
        // toList gathers every emitted page into one list; get(0) takes the first page.
        List<SearchItem> first = provider.getSearchObservable(new SearchCondition("kiwi", 0, 20, SearchMode.LOCAL, null))
                .toList().toBlocking().single().get(0);
        assertEquals(1, first.size());
        assertEquals(PEAR_BOT, first.get(0).getId());
        // Offset 20 with page size 20 asks for the second page, which must be empty.
        assertTrue(provider.getSearchObservable(new SearchCondition("kiwi", 20, 20, SearchMode.LOCAL, null))
                .toBlocking().single().isEmpty());
        // its header resource is 0: the screen shows the row alone
        assertEquals("Kiwi Pear Bot", text(searchScreen("im_agent_notification", "kiwi", 1).getChildAt(0), R.id.titleText));
    }

    /**
     * Flattens every page of a source's results for offset 0 and page size 20 into an id list,
     * keeping emission order.
     */
    private static List<String> ids(String source, String keyword) {
        ISearchProvider<SearchItem> provider = SearchManager.INSTANCE.createProvider(source);
        List<String> ids = new java.util.ArrayList<>();
        for (List<SearchItem> page : provider.getSearchObservable(new SearchCondition(keyword, 0, 20, SearchMode.LOCAL, null))
                .toList().toBlocking().single()) {
            for (SearchItem item : page) {
                ids.add(item.getId());
            }
        }
        return ids;
    }

    @Test
    public void officialAccountsAreFoundBySubAndByNoDisturbEntAndOpenTheirChat() throws Exception {
        // Three followed official accounts whose names all contain "Plum": 9051 is SUB, 9052 and
        // 9053 are ENT, and only 9052 is set to no-disturb below.
        post("psp", "{\"psp_id\":51,\"uri\":9051,\"psp_name\":\"Plum daily\",\"type\":\"SUB\",\"followers\":[\"10001\"]}");
        post("psp", "{\"psp_id\":52,\"uri\":9052,\"psp_name\":\"Plum corp\",\"type\":\"ENT\",\"followers\":[\"10001\"]}");
        post("psp", "{\"psp_id\":53,\"uri\":9053,\"psp_name\":\"Plum shop\",\"type\":\"ENT\",\"followers\":[\"10001\"]}");
        IConversation corp = _IMManager.instance.getConversation("9052", EntityGroupType.P2P);
        NoDisturbManager.INSTANCE.setNoDisturb(corp.getConversationId(), true);
        // Reloading the cache lets the posted accounts be found; await polls until im_psp lists
        // all three in this order.
        nd.sdp.android.im.sdk.psp.PspCacheManager.getInstance().init();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ids("im_psp", "plum").equals(java.util.Arrays.asList("9051", "9052", "9053"));
            }
        });
        // im_sub_psp keeps only the SUB account. im_ent_psp keeps only 9052, so 9053, an ENT
        // account without no-disturb, is left out.
        assertEquals(java.util.Arrays.asList("9051"), ids("im_sub_psp", "plum"));
        assertEquals(java.util.Arrays.asList("9052"), ids("im_ent_psp", "plum"));

        PspProvider provider = (PspProvider) SearchManager.INSTANCE.createProvider("im_psp");
        SearchItem daily = provider.getSearchObservable(new SearchCondition("daily", 0, 20, SearchMode.LOCAL, null)).toBlocking().first().get(0);
        // The click uses a View inside a plain host Activity, so the started chat Intent is
        // recorded on that host's shadow.
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        provider.onSearchResultClick(new View(host), daily);
        Intent chat = shadowOf(host).getNextStartedActivity();
        assertEquals("9051", chat.getStringExtra(com.nd.module_im.im.fragment.ChatFragment.KEY_CONTACT_ID));
        assertEquals(com.nd.module_im.psp.ui.activity.ChatFragment_Psp.class.getName(), chat.getStringExtra(ChatActivity.EXTRA_FRAGMENT));
    }

    @Test
    public void agentsTheFileAssistantAndOfficialAccountsShowTheirNamesInTheChatListForwardPickerAndSearches() throws Exception {
        post("psp", "{\"psp_id\":61,\"uri\":9061,\"psp_name\":\"Fig news\",\"type\":\"SUB\",\"followers\":[\"10001\"]}");
        nd.sdp.android.im.sdk.psp.PspCacheManager.getInstance().init();
        // Maps each chatter URI to the name expected wherever that conversation is listed: an
        // agent, the file assistant and an official account.
        final java.util.Map<String, String> names = new java.util.HashMap<>();
        names.put(KIWI_BOT, "Kiwi Bot");
        names.put(com.nd.module_im.im.fragment.ChatFragment.FILE_ASSISTANT_ID, "File assistant");
        names.put("9061", "Fig news");
        final List<IConversation> sent = new java.util.ArrayList<>();
        // HashMap iteration order is unspecified, so the order of sent does not follow the put
        // order; later index lookups pick whichever conversation the loop reached in that
        // position.
        for (String uri : names.keySet()) {
            IConversation conversation = _IMManager.instance.getConversation(uri, EntityGroupType.P2P);
            conversation.sendMessage(SDPMessageFactory.createTextMessage("figgy " + uri));
            sent.add(conversation);
        }
        // Waits until the newest message of every conversation reports SEND_SUCCESS.
        await(() -> {
            for (IConversation conversation : sent) {
                if (conversation.getEarlierMessages(null, 1).get(0).getStatus() != nd.sdp.android.im.sdk.im.enumConst.MessageStatus.SEND_SUCCESS) {
                    return false;
                }
            }
            return true;
        });

        com.nd.module_im.im.activity.RecentConversationActivity chats = com.nd.module_im.viewInterface.menu.RecentConversationMenuTest.openList();
        // Waits until the list contains the conversation sent last in the loop before checking
        // each row's title.
        await(() -> com.nd.module_im.viewInterface.menu.RecentConversationMenuTest.order(chats).contains(sent.get(2).getConversationId()));
        for (IConversation conversation : sent) {
            assertEquals(names.get(conversation.getChatterURI()),
                    com.nd.module_im.viewInterface.menu.RecentConversationMenuTest.row(chats, conversation.getConversationId()).getTitle(chats));
        }

        nd.sdp.android.im.sdk.im.message.ISDPMessage message = sent.get(0).getEarlierMessages(null, 1).get(0);
        // Clicks the long-click menu entry at index 1 for one sent message; the latest dialog is
        // then read as a list whose item strings are the target names.
        new com.nd.module_im.viewInterface.chat.longClick.DefaultMessageLongClickMenuFactory().getMenus(chats, message).get(1).onClick(chats, message);
        android.widget.ListAdapter picker = ((com.afollestad.materialdialogs.MaterialDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getListView().getAdapter();
        List<String> targets = new java.util.ArrayList<>();
        for (int i = 0; i < picker.getCount(); i++) {
            targets.add(picker.getItem(i).toString());
        }
        // containsAll lets the picker offer more targets than the three expected here.
        assertTrue(targets.containsAll(names.values()));

        java.util.Map<String, String> recent = new java.util.HashMap<>();
        ISearchProvider<SearchItem> provider = SearchManager.INSTANCE.createProvider("im_recent");
        // An empty keyword with page size 100 lists recent contacts; single() expects one emitted
        // page, and each item is cast to ContactFactory to read its nickname.
        for (SearchItem item : provider.getSearchObservable(new SearchCondition("", 0, 100, SearchMode.LOCAL, null)).toBlocking().single()) {
            recent.put(item.getId(), ((com.nd.module_im.search_v2.model.ContactFactory) item).getNickname());
        }
        // Comparing entry sets checks that each id maps to its expected name, not only that the
        // names appear.
        assertTrue(recent.entrySet().containsAll(names.entrySet()));

        // Four rows are a header plus one message per conversation; titles are compared as a set
        // because row order is not fixed.
        RecyclerView history = searchScreen("im_chat", "figgy", 4);
        java.util.Set<String> titles = new java.util.HashSet<>();
        for (int i = 1; i < 4; i++) {
            titles.add(text(history.getChildAt(i), R.id.titleText));
        }
        assertEquals(new java.util.HashSet<>(names.values()), titles);
    }

    /** the search screen of one source after a search, laid out */
    private static RecyclerView searchScreen(String source, String keyword, int rows) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        return results(Robolectric.buildActivity(SearchActivity.class,
                new Intent(app, SearchActivity.class).putExtra("source", source)).setup().get(), keyword, rows);
    }

    /** the list of a search screen once a search shows the given number of rows, laid out */
    private static RecyclerView results(SearchActivity search, String keyword, final int rows) throws Exception {
        // Waits until the adapter count equals rows exactly, then lays the list out 4000 pixels
        // tall. The getChildAt indexes used by callers assume every row has a child view after
        // that layout.
        search.search(keyword);
        final RecyclerView list = search.getListView();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() == rows;
            }
        });
        return layOut(list, 4000);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void recentContactsAreFoundByNameAndOpenTheirChat() throws Exception {
        // The message makes 10002 a recent contact, so "second" yields a header and one row.
        _IMManager.instance.getConversation("10002", EntityGroupType.P2P).sendMessage(SDPMessageFactory.createTextMessage("hi"));
        RecyclerView list = searchScreen("im_recent", "second", 2);
        // The contact's name is the first child of the row's container FrameLayout.
        android.widget.FrameLayout row = (android.widget.FrameLayout) list.getChildAt(1).findViewById(R.id.container);
        assertEquals("Second User", ((TextView) row.getChildAt(0)).getText().toString());
        row.performClick();
        Intent chat = awaitStarted(RuntimeEnvironment.getApplication());
        assertEquals("10002", chat.getStringExtra(com.nd.module_im.im.fragment.ChatFragment.KEY_CONTACT_ID));
    }

    @Test
    public void contactsOfTheOrganisationAreFoundAndOpenTheirChatAndTheSevenRowPageLeavesOutTheTopRecentOnes() throws Exception {
        // The same message to 10002 is sent before searching contacts. Below, a page of size 7 for
        // "user" returns only 10001, while the full 20-row search returns all three users.
        _IMManager.instance.getConversation("10002", EntityGroupType.P2P).sendMessage(SDPMessageFactory.createTextMessage("hi"));
        RecyclerView list = searchScreen("im_contact", "third", 2);
        assertEquals("Contacts", ((TextView) list.getChildAt(0)).getText().toString());
        android.widget.FrameLayout row = (android.widget.FrameLayout) list.getChildAt(1).findViewById(R.id.container);
        assertEquals("Third User", ((TextView) row.getChildAt(0)).getText().toString());
        row.performClick();
        Intent chat = awaitStarted(RuntimeEnvironment.getApplication());
        assertEquals("10003", chat.getStringExtra(com.nd.module_im.im.fragment.ChatFragment.KEY_CONTACT_ID));
        assertEquals("Third User", chat.getStringExtra(ChatActivity.EXTRA_NAME));

        ISearchProvider<SearchItem> provider = SearchManager.INSTANCE.createProvider("im_contact");
        List<String> seven = new java.util.ArrayList<>();
        for (SearchItem item : provider.getSearchObservable(new SearchCondition("user", 0, 7, SearchMode.LOCAL, null)).toBlocking().single()) {
            seven.add(item.getId());
        }
        assertEquals(java.util.Arrays.asList("10001"), seven);
        assertEquals(java.util.Arrays.asList("10001", "10002", "10003"), ids("im_contact", "user"));
    }

    @Test
    public void departmentsAreFoundByPageAndOpenTheOrgTreeAtTheirNode() throws Exception {
        // Two rows are the "Organisation" header and the one department that matches "teach".
        RecyclerView list = searchScreen("im_org_node", "teach", 2);
        assertEquals("Organisation", ((TextView) list.getChildAt(0)).getText().toString());
        assertEquals("Teaching department", text(list.getChildAt(1), R.id.nameView));
        list.getChildAt(1).performClick();
        Intent tree = awaitStarted(RuntimeEnvironment.getApplication());
        // The node id 2 travels in the Intent. The tree activity built from that Intent shows its
        // ListView as the first child of the content view, listing Second User then Third User.
        assertEquals(2, tree.getLongExtra(com.nd.android.mycontact.OrgTreeActivity.EXTRA_NODE_ID, 0));
        android.widget.ListAdapter rows = ((android.widget.ListView) ((android.view.ViewGroup) Robolectric.buildActivity(
                com.nd.android.mycontact.OrgTreeActivity.class, tree).setup().get().findViewById(android.R.id.content)).getChildAt(0)).getAdapter();
        assertEquals("Second User", rows.getItem(0));
        assertEquals("Third User", rows.getItem(1));

        ISearchProvider<com.nd.smartcan.accountclient.core.OrgNode> provider = SearchManager.INSTANCE.createProvider("im_org_node");
        // Offset 1 with page size 1 is the second single-item page for "E", which holds the
        // Teaching department.
        List<com.nd.smartcan.accountclient.core.OrgNode> second = provider.getSearchObservable(
                new SearchCondition("E", 1, 1, SearchMode.LOCAL, null)).toBlocking().single();
        assertEquals(1, second.size());
        assertEquals("Teaching department", second.get(0).getNodeName());
    }

    @Test
    public void chatHistoryLeavesOutBurnGroupsPagesOnTheServerAndOpensTheChat() throws Exception {
        // Group 931 differs from 932 only by msg_policy 1 and its name, and its message is the one
        // the history screen must leave out.
        post("groups", "{\"gid\":931,\"group_name\":\"Burn team\",\"msg_policy\":1,\"members\":[\"10001\",\"10002\"]}");
        post("groups", "{\"gid\":932,\"group_name\":\"Mango team\",\"members\":[\"10001\",\"10002\"]}");
        new GroupInnerUtil().updateGroups(RuntimeEnvironment.getApplication(), "10001").toBlocking().lastOrDefault(null);
        final IConversation[] sent = {_IMManager.instance.getConversation("931", EntityGroupType.GROUP),
                _IMManager.instance.getConversation("932", EntityGroupType.GROUP),
                _IMManager.instance.getConversation("10003", EntityGroupType.P2P)};
        for (IConversation conversation : sent) {
            conversation.sendMessage(SDPMessageFactory.createTextMessage("mango " + conversation.getChatterURI()));
        }
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (IConversation conversation : sent) {
                    if (conversation.getEarlierMessages(null, 0).get(0).getStatus() != nd.sdp.android.im.sdk.im.enumConst.MessageStatus.SEND_SUCCESS) {
                        return false;
                    }
                }
                return true;
            }
        });

        // Three rows: the "Chat history" header, the message to 10003 and the Mango team message;
        // Burn team is absent.
        RecyclerView list = searchScreen("im_chat", "mango", 3);
        assertEquals("Chat history", ((TextView) list.getChildAt(0)).getText().toString());
        assertEquals("Third User", text(list.getChildAt(1), R.id.titleText));
        assertEquals("mango 10003", text(list.getChildAt(1), R.id.contentText));
        assertEquals("Mango team", text(list.getChildAt(2), R.id.titleText));
        list.getChildAt(2).performClick();
        Intent chat = awaitStarted(RuntimeEnvironment.getApplication());
        assertEquals("932", chat.getStringExtra(com.nd.module_im.im.fragment.ChatFragment.KEY_CONTACT_ID));
        // The group chat opens with chat type 2.
        assertEquals(2, chat.getIntExtra(com.nd.module_im.im.fragment.ChatFragment.KEY_CHAT_TYPE, 0));

        HisMsgProvider provider = (HisMsgProvider) SearchManager.INSTANCE.createProvider("im_chat");
        android.os.Bundle extras = new android.os.Bundle();
        // The head tip supplied in extras becomes the provider's section header.
        extras.putCharSequence(HisMsgProvider.KEY_HEAD_TIP, "In this chat");
        List<nd.sdp.android.im.sdk.im.message.search.ISearchedMessage> first = provider.getSearchObservable(
                new SearchCondition("mango", 0, 1, SearchMode.NET, extras)).toBlocking().single();
        assertEquals("In this chat", provider.getSectionHeaderString(RuntimeEnvironment.getApplication()));
        // After the first network page of size 1, the provider writes offset 1 into the same
        // extras bundle, which is passed again to fetch the next page.
        assertEquals(1L, extras.getLong(HisMsgProvider.KEY_SEARCH_FROM_NET_OFFSET));
        List<nd.sdp.android.im.sdk.im.message.search.ISearchedMessage> next = provider.getSearchObservable(
                new SearchCondition("mango", 1, 1, SearchMode.NET, extras)).toBlocking().single();
        assertEquals("10003", first.get(0).getChatterUri());
        // The two pages come back in order: 10003 first, then group 932 as a GROUP entity.
        assertEquals("932", next.get(0).getChatterUri());
        assertEquals(EntityGroupType.GROUP, next.get(0).getEntityGroupType());
    }
}
