/*
 * Robolectric tests for the recent conversation list and its per-row menu against a local server.
 * The list is opened through its cmp page and left paused. Helpers read its rows in order or by
 * id, and pick shows ConversationMenuDialog with the given items, waits for the MaterialDialog and
 * clicks an entry by title. The tests check that a pinned row sorts first and that the menu marks
 * read, deletes, unpins an official account and unfollows it after confirming.
 * ImSearchProvidersTest also reuses openList, order and row.
 */
package com.nd.module_im.viewInterface.menu;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.DialogAction;
import com.nd.module_im.R;
import com.nd.module_im.im.activity.RecentConversationActivity;
import com.nd.module_im.im.viewmodel.IRecentConversation;
import com.nd.smartcan.appfactory.AppFactory;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import localserver.LocalServer;
import nd.sdp.android.im.contact.psp.MyOfficialAccounts;
import nd.sdp.android.im.core.im.messageImpl.SDPMessageFactory;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.conversation.IConversationExt_PspTop;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;
import nd.sdp.android.im.sdk.psp.PspCacheManager;

import static com.nd.module_im.ImTestSupport.await;
import static com.nd.module_im.ImTestSupport.layOut;
import static com.nd.module_im.ImTestSupport.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RecentConversationMenuTest {
    @BeforeClass
    public static void startServers() {
        LocalServer.start();
    }

    public static RecentConversationActivity openList() {
        // goPage needs an Activity to start from; the Intent it records on that host's shadow
        // builds the list activity, which is set up and then paused.
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        AppFactory.instance().goPage(launcher, "cmp://com.nd.social.im/chat_list");
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        return Robolectric.buildActivity(RecentConversationActivity.class, intent).setup().pause().get();
    }

    public static List<String> order(RecentConversationActivity list) {
        List<String> ids = new ArrayList<>();
        for (IRecentConversation row : list.getList()) {
            ids.add(row.getConversationId());
        }
        return ids;
    }

    /**
     * Throws AssertionError when no row has the id, so a missing conversation fails the test
     * instead of yielding null.
     */
    public static IRecentConversation row(RecentConversationActivity list, String id) {
        for (IRecentConversation row : list.getList()) {
            if (row.getConversationId().equals(id)) {
                return row;
            }
        }
        throw new AssertionError("no row " + id);
    }

    /** shows the row's menu and picks the entry with the title */
    static void pick(final RecentConversationActivity list, String id, List<ConversationMenuItem> items, final String title) throws Exception {
        // The dialog is awaited until the latest one is a showing MaterialDialog with a list. The
        // first entry whose text equals title is clicked; id is used only in the failure message.
        ConversationMenuDialog.show(list, items);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                return d instanceof MaterialDialog && d.isShowing() && ((MaterialDialog) d).getListView() != null;
            }
        });
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        android.widget.ListView menu = dialog.getListView();
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (menu.getAdapter().getItem(i).toString().equals(title)) {
                menu.performItemClick(new View(list), i, i);
                return;
            }
        }
        throw new AssertionError("no menu entry " + title + " for " + id);
    }

    /**
     * Builds the pin, mark-read and delete items for a row; pick matches entries by title, so this
     * order does not affect which entry is clicked.
     */
    static List<ConversationMenuItem> items(IRecentConversation row) {
        List<ConversationMenuItem> items = new ArrayList<>();
        items.add(new TopConversationItem(row));
        items.add(new MarkReadConversationItem(row));
        items.add(new DeleteConversationItem(row));
        return items;
    }

    @Test
    public void listSortsPinnedFirstAndTheMenuPinsUnpinsMarksReadAndDeletes() throws Exception {
        IConversation older = _IMManager.instance.getConversation("20001", EntityGroupType.P2P);
        older.sendMessage(SDPMessageFactory.createTextMessage("first"));
        // The short sleep keeps the two messages from sharing a timestamp, so newer sorts above
        // older.
        Thread.sleep(5);
        final IConversation newer = _IMManager.instance.getConversation("20002", EntityGroupType.P2P);
        // The message is posted on the server as sent by 20002 and polled in, so it arrives
        // incoming and leaves an unread count of 1, asserted below.
        post("conversations/" + newer.getConversationId() + "/messages", "{\"sender\":\"20002\",\"content_type\":\"text/plain\",\"content\":\"later\"}");
        _IMManager.instance.pollMessages();
        final RecentConversationActivity list = openList();
        final String olderId = older.getConversationId();
        final String newerId = newer.getConversationId();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return order(list).indexOf(newerId) == 0 && order(list).contains(olderId);
            }
        });
        assertEquals(1, row(list, newerId).getUnreadCount());

        pick(list, olderId, items(row(list, olderId)), "Pin");
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return order(list).indexOf(olderId) == 0;
            }
        });
        // After pinning, the first laid-out row's first child shows "[Pinned] " followed by the
        // conversation title.
        android.view.ViewGroup pinned = (android.view.ViewGroup) layOut((android.view.ViewGroup) list.findViewById(R.id.im_chat_list), 2000).getChildAt(0);
        assertEquals("[Pinned] " + row(list, olderId).getTitle(list), ((android.widget.TextView) pinned.getChildAt(0)).getText().toString());
        pick(list, newerId, items(row(list, newerId)), "Mark as read");
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return row(list, newerId).getUnreadCount() == 0;
            }
        });
        // Unpinning returns the list to time order, with newer first again.
        pick(list, olderId, items(row(list, olderId)), "Unpin");
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return order(list).indexOf(newerId) == 0;
            }
        });
        pick(list, newerId, items(row(list, newerId)), "Delete");
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !order(list).contains(newerId);
            }
        });
        // Deleting from the menu also removes the conversation from the IM manager, so looking it
        // up returns null.
        assertEquals(null, _IMManager.instance.getConversation(newerId));
    }

    @Test
    public void officialAccountPinnedByItsMessageIsUnpinnedAndUnfollowedFromTheMenu() throws Exception {
        post("psp", "{\"psp_id\":41,\"uri\":9041,\"psp_name\":\"daily\",\"type\":\"SUB\",\"followers\":[\"10001\"]}");
        final IConversation psp = _IMManager.instance.getConversation("9041", EntityGroupType.P2P);
        // Setting a top time on the official account's extra info and saving it pins the
        // conversation, so the list shows it first with a top time above 0.
        IConversationExt_PspTop top = psp.getExtraInfo(IConversationExt_PspTop.class);
        top.setTopTime(System.currentTimeMillis());
        psp.saveOrUpdateExtraInfo(top);
        final RecentConversationActivity list = openList();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return order(list).indexOf(psp.getConversationId()) == 0 && row(list, psp.getConversationId()).getTopTime() > 0;
            }
        });
        pick(list, psp.getConversationId(), items(row(list, psp.getConversationId())), "Unpin");
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return row(list, psp.getConversationId()).getTopTime() == 0;
            }
        });

        List<ConversationMenuItem> items = new ArrayList<>();
        // The account is taken from the cache by uri 9041. Unfollow opens a confirm dialog naming
        // "daily", and the positive button starts the unfollow. The wait ends once psp 41 is gone
        // from the followed accounts.
        items.add(new OfficialAccountItem(PspCacheManager.getInstance().getByUri(9041)));
        pick(list, psp.getConversationId(), items, "Unfollow");
        final MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(confirm.getContentView().getText().toString().contains("daily"));
        confirm.getActionButton(DialogAction.POSITIVE).performClick();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                for (nd.sdp.android.im.contact.psp.bean.OfficialAccountDetail d : MyOfficialAccounts.INSTANCE.getAllPsp()) {
                    if (d.getPsp_id() == 41) {
                        return false;
                    }
                }
                return true;
            }
        });
    }
}
