package com.nd.module_im.search_v2.search_widget_provider.provider;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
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
import static com.nd.module_im.ImTestSupport.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ImSearchProvidersTest {
    static final String KIWI_BOT = "281474976711021";
    static final String PEAR_BOT = "281474976711022";

    @BeforeClass
    public static void startServers() throws Exception {
        LocalServer.start();
        post("agents", "{\"uri\":\"" + KIWI_BOT + "\",\"name\":\"Kiwi Bot\"}");
        post("agents", "{\"uri\":\"" + PEAR_BOT + "\",\"name\":\"Kiwi Pear Bot\"}");
        post("groups", "{\"gid\":911,\"group_name\":\"Kiwi team\",\"members\":[\"10001\",\"10002\"]}");
        post("groups", "{\"gid\":912,\"group_name\":\"Apple team\",\"members\":[\"10001\",\"10002\"]}");
    }

    private static IConversation talkTo(String agent) {
        IConversation conversation = _IMManager.instance.getConversation(agent, EntityGroupType.P2P);
        conversation.sendMessage(SDPMessageFactory.createTextMessage("hello"));
        return conversation;
    }

    @Test
    public void searchPageShowsAgentsAndGroupsAndRowsOpenTheirChatsOrSettings() throws Exception {
        talkTo(KIWI_BOT);
        new GroupInnerUtil().updateGroups(RuntimeEnvironment.getApplication(), "10001").toBlocking().lastOrDefault(null);
        Application app = RuntimeEnvironment.getApplication();
        AppFactory.instance().goPage(app, "cmp://com.nd.social.im/search?portal=im_search");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        search.search("kiwi");
        final RecyclerView list = search.getListView();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() == 4;
            }
        });
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Agents", ((TextView) list.getChildAt(0)).getText().toString());
        assertEquals("Kiwi Bot", ((TextView) list.getChildAt(1).findViewById(R.id.titleText)).getText().toString());
        assertEquals("Kiwi team", ((TextView) list.getChildAt(3).findViewById(R.id.titleText)).getText().toString());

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
        talkTo(KIWI_BOT);
        IConversation pear = talkTo(PEAR_BOT);
        NoDisturbManager.INSTANCE.setNoDisturb(pear.getConversationId(), true);
        ISearchProvider<SearchItem> provider = SearchManager.INSTANCE.createProvider("im_agent_notification");
        List<SearchItem> first = provider.getSearchObservable(new SearchCondition("kiwi", 0, 20, SearchMode.LOCAL, null))
                .toList().toBlocking().single().get(0);
        assertEquals(1, first.size());
        assertEquals(PEAR_BOT, first.get(0).getId());
        assertTrue(provider.getSearchObservable(new SearchCondition("kiwi", 20, 20, SearchMode.LOCAL, null))
                .toBlocking().single().isEmpty());
    }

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
        post("psp", "{\"psp_id\":51,\"uri\":9051,\"psp_name\":\"Plum daily\",\"type\":\"SUB\",\"followers\":[\"10001\"]}");
        post("psp", "{\"psp_id\":52,\"uri\":9052,\"psp_name\":\"Plum corp\",\"type\":\"ENT\",\"followers\":[\"10001\"]}");
        post("psp", "{\"psp_id\":53,\"uri\":9053,\"psp_name\":\"Plum shop\",\"type\":\"ENT\",\"followers\":[\"10001\"]}");
        IConversation corp = _IMManager.instance.getConversation("9052", EntityGroupType.P2P);
        NoDisturbManager.INSTANCE.setNoDisturb(corp.getConversationId(), true);
        nd.sdp.android.im.sdk.psp.PspCacheManager.getInstance().init();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ids("im_psp", "plum").equals(java.util.Arrays.asList("9051", "9052", "9053"));
            }
        });
        assertEquals(java.util.Arrays.asList("9051"), ids("im_sub_psp", "plum"));
        assertEquals(java.util.Arrays.asList("9052"), ids("im_ent_psp", "plum"));

        PspProvider provider = (PspProvider) SearchManager.INSTANCE.createProvider("im_psp");
        SearchItem daily = provider.getSearchObservable(new SearchCondition("daily", 0, 20, SearchMode.LOCAL, null)).toBlocking().first().get(0);
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        provider.onSearchResultClick(new View(host), daily);
        Intent chat = shadowOf(host).getNextStartedActivity();
        assertEquals("9051", chat.getStringExtra(com.nd.module_im.im.fragment.ChatFragment.KEY_CONTACT_ID));
        assertEquals(com.nd.module_im.psp.ui.activity.ChatFragment_Psp.class.getName(), chat.getStringExtra(ChatActivity.EXTRA_FRAGMENT));
    }

    @Test
    public void recentContactsAreFoundByNameAndOpenTheirChat() throws Exception {
        _IMManager.instance.getConversation("10002", EntityGroupType.P2P).sendMessage(SDPMessageFactory.createTextMessage("hi"));
        Application app = RuntimeEnvironment.getApplication();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
                new Intent(app, SearchActivity.class).putExtra("source", "im_recent")).setup().get();
        search.search("second");
        final RecyclerView list = search.getListView();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() == 2;
            }
        });
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        android.widget.FrameLayout row = (android.widget.FrameLayout) list.getChildAt(1).findViewById(R.id.container);
        assertEquals("Second User", ((TextView) row.getChildAt(0)).getText().toString());
        row.performClick();
        Intent chat = awaitStarted(app);
        assertEquals("10002", chat.getStringExtra(com.nd.module_im.im.fragment.ChatFragment.KEY_CONTACT_ID));
    }
}
