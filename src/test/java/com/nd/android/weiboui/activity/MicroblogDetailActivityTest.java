/*
 * Robolectric tests that drive the microblog detail screen against a local weibo service, which is
 * reseeded before each test. Each test opens the screen through the app factory's page URL,
 * captures the intent that routing starts, and builds the activity from it. The test then polls
 * with await(), which advances the main looper until a condition holds, and reads the list,
 * adapter, header and footer through small static helpers. Shared state is the WeiboServer data
 * reset in data() and the static WeiboComponent.PROPERTY_COMMENT_SORT_ENABLE flag reset in
 * properties(). Together the tests cover loading and paging, sorting, praise, footer actions,
 * unsendable comments, the comment menu, broadcasts and double-tapped forwards.
 */
package com.nd.android.weiboui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nd.android.socialshare.config.ShareComponent;
import com.nd.android.weiboui.R;
import com.nd.android.weiboui.adapter.MicroblogDetailAdapter;
import com.nd.android.weiboui.bean.MicroblogCommentExt;
import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.bean.PostParam;
import com.nd.android.weiboui.widget.weibo.PraiseAnimationLayout;
import com.nd.app.factory.jdpxjy.LauncherActivity;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.weibo.WeiboComponent;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import collection.CollectionServer;
import localserver.LocalServer;
import weibo.WeiboServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MicroblogDetailActivityTest {
    /**
     * User ids seeded in data(); ME is the user the screen acts as, which later assertions such as
     * followings(ME) and the praise list's uid depend on.
     */
    static final long ME = 10001;
    static final long AUTHOR = 10002;
    static final long OTHER = 10003;

    @BeforeClass
    public static void startServers() {
        // Started once for the class; post() and the direct fetch in the last test call start()
        // again only to read the port it returns.
        LocalServer.start();
    }

    /** m1 by AUTHOR with a hidden part, 25 comments by OTHER (comment i has i % 7 praises), 2 forwards, 1 praise */
    @Before
    public void data() throws Exception {
        // Clearing first makes every test start from the same data, whatever ran before it.
        WeiboServer.clear();
        WeiboServer.putUser(ME, "Local User");
        WeiboServer.putUser(AUTHOR, "Second User");
        WeiboServer.putUser(OTHER, "Third User");
        // The second argument is the hidden part; the detail test expects it shown in full, with
        // the <m 10003> mention markup reduced to "@Third User".
        WeiboServer.putMicroblog("{\"id\":\"m1\",\"mid\":1,\"uid\":" + AUTHOR + ",\"content\":\"Summary\",\"created_at\":1000}",
                "{\"content\":\"Secret text for <m 10003>@Third User</m>\"}");
        WeiboServer.putMicroblog("{\"id\":\"m2\",\"mid\":2,\"uid\":" + AUTHOR + ",\"content\":\"Another\",\"created_at\":2000}", null);
        // Comment i gets i % 7 praises, e.g. comments 6, 13 and 20 get 6 each, which the heat-sort
        // test relies on; comment 24 is the newest.
        for (int i = 0; i < 25; i++) {
            WeiboServer.addComment("m1", OTHER, "comment " + i, i % 7);
        }
        // Both forwards point at m1 through forward_of, giving the forward tab its 2 entries.
        WeiboServer.putMicroblog("{\"id\":\"f1\",\"mid\":11,\"uid\":" + OTHER + ",\"content\":\"fwd one\",\"forward_of\":\"m1\"}", null);
        WeiboServer.putMicroblog("{\"id\":\"f2\",\"mid\":12,\"uid\":" + OTHER + ",\"content\":\"fwd two\",\"forward_of\":\"m1\"}", null);
        // OTHER praises m1 over HTTP, so the praise count starts at 1 and ME has not yet praised.
        post("microblogs/m1/praises", OTHER);
    }

    /** a call of another user to the weibo service */
    static void post(String path, long uid) throws Exception {
        // The X-Uid header selects which user acts, and the empty JSON body suffices for these
        // POSTs; the response is closed without checking its status.
        new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url("http://127.0.0.1:" + LocalServer.start() + "/weibo/v0.1/" + path).header("X-Uid", String.valueOf(uid))
                .post(okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"), "{}")).build()).execute().close();
    }

    @After
    public void properties() {
        // The sort test sets this static flag, and static fields keep their values for later tests
        // in the same run, so it is put back here.
        WeiboComponent.PROPERTY_COMMENT_SORT_ENABLE = false;
    }

    static void await(String what, BooleanSupplier condition) throws InterruptedException {
        // Each round idles the main looper 10 ms of scheduler time, then sleeps 5 ms of real time
        // so network threads can progress; the loop ends once the condition holds or 10 seconds
        // pass, and the final assert names what never happened.
        long end = System.currentTimeMillis() + 10000; // wall-clock bound: a loaded machine is slow
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(5);
        }
        assertTrue(what, condition.getAsBoolean());
    }

    static MicroblogDetailActivity open(String query) {
        // Routing goes through a real launcher so the query string is turned into the detail
        // intent the same way the app does it.
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        AppFactory.instance().goPage(launcher, "cmp://com.nd.social.weibo/weiboDetailPage?" + query);
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        assertEquals(MicroblogDetailActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MicroblogDetailActivity.class, intent).setup().get();
    }

    static ListView list(Activity a) {
        // The pull-to-refresh widget wraps the real ListView, which holds the header and comment
        // rows.
        return ((PullToRefreshListView) a.findViewById(R.id.lvContent)).getRefreshableView();
    }

    static MicroblogDetailAdapter adapter(Activity a) {
        // The list's adapter is a HeaderViewListAdapter because the microblog is shown as a header
        // view, so it is unwrapped to reach the detail adapter.
        return (MicroblogDetailAdapter) ((HeaderViewListAdapter) list(a).getAdapter()).getWrappedAdapter();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** the footer item whose label starts with the text */
    static View footer(Activity a, String label) {
        // Footer labels carry counts or states, such as "Praise 1", so items are found by prefix
        // rather than by equality.
        LinearLayout bar = (LinearLayout) a.findViewById(R.id.ll_detail_footer_container);
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (text(bar.getChildAt(i), R.id.tvFooterItem).startsWith(label)) {
                return bar.getChildAt(i);
            }
        }
        throw new AssertionError("no footer item " + label);
    }

    static List<String> comments(Activity a) {
        List<String> texts = new ArrayList<>();
        // The adapter mixes item types; only comments are collected, in adapter order, so index 0
        // is the first comment row.
        for (int i = 0; i < adapter(a).getCount(); i++) {
            Object item = adapter(a).getItem(i);
            if (item instanceof MicroblogCommentExt) {
                texts.add(((MicroblogCommentExt) item).getContent());
            }
        }
        return texts;
    }

    /** clicks the list row showing the adapter's item at position */
    static void clickRow(Activity a, int position) {
        ListView list = list(a);
        // Header rows come before adapter items, so with h headers, adapter position p is list row
        // h + p.
        int row = list.getHeaderViewsCount() + position;
        list.performItemClick(null, row, row);
    }

    @Test
    public void detailPageLoadsTheTruncatedMicroblogAndPagesItsComments() throws Exception {
        MicroblogDetailActivity a = open("tweet_id=m1");
        // Only the first page of 20 of the 25 seeded comments is expected at first.
        await("comments loaded", () -> a.findViewById(R.id.lvContent) != null && list(a).getAdapter() != null
                && comments(a).size() == 20);
        // Child 0 is the header row that shows the microblog itself.
        View header = list(a).getChildAt(0);
        assertEquals("Second User", text(header, R.id.tvMicroblogAuthor));
        assertEquals("Secret text for @Third User", text(header, R.id.tvMicroblogContent));
        // The comment counter reaches 25 after a separate update, so it is awaited rather than
        // asserted directly.
        await("counters merged", () -> "25".equals(text(a.findViewById(R.id.lvContent), R.id.tvCommentValue)));
        // Comments are newest first: comment 24 leads the first page.
        assertEquals("comment 24", comments(a).get(0));
        assertEquals("Third User", ((MicroblogCommentExt) adapter(a).getItem(0)).getUser().getNickname());

        // Scrolling to the last row loads the next page, appending the remaining 5 so that the
        // oldest, comment 0, lands at index 24.
        list(a).setSelection(list(a).getCount() - 1);
        await("second page appended", () -> comments(a).size() == 25);
        assertEquals("comment 0", comments(a).get(24));

        // pull to refresh reloads the first page with what was written since
        WeiboServer.addComment("m1", OTHER, "fresh", 0);
        ((PullToRefreshListView) a.findViewById(R.id.lvContent)).setRefreshing();
        // After the refresh, the comment added since then must head the list.
        await("refreshed", () -> !comments(a).isEmpty() && "fresh".equals(comments(a).get(0)));

        // the forward and praise tabs page their lists from the server
        a.findViewById(R.id.rlForward).performClick();
        // The forward tab loads both forwards of m1, the later one, f2, first.
        await("forwards", () -> adapter(a).isForwardType() && adapter(a).forwardList != null && adapter(a).forwardList.size() == 2);
        assertEquals("fwd two", adapter(a).forwardList.get(0).getContent());
        a.findViewById(R.id.rlPraise).performClick();
        await("praises", () -> adapter(a).praiseList != null && adapter(a).praiseList.size() == 1);
        // The praiser's user is filled in after the praise list arrives, so it gets its own wait.
        await("praiser's name", () -> adapter(a).praiseList.get(0).getUser() != null);
        assertEquals("Third User", adapter(a).praiseList.get(0).getUser().getNickname());
    }

    @Test
    public void commentsAreSortedByHeatOrByTimeEitherWay() throws Exception {
        // Turns on the sort control in the comment header; properties() turns it off again.
        WeiboComponent.PROPERTY_COMMENT_SORT_ENABLE = true;
        MicroblogDetailActivity a = open("tweet_id=m1");
        await("comments loaded", () -> list(a).getAdapter() != null && comments(a).size() == 20);
        View sort = a.findViewById(R.id.llCommentHeadByHotOrByTimeSort);
        assertNotNull(sort);
        assertEquals("By time", text(sort, R.id.tvByHotOrTimeSort));

        sort.performClick();
        // The sort control opens a popup window, found through the application's latest popup.
        PopupWindow popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.tvSortByHot).performClick();
        // Heat order: praises are i % 7, so 6 praises for comments 20, 13 and 6, then 5 for 19, 12
        // and 5; ties come newest first, so 20 then 13.
        await("hot first", () -> "comment 20".equals(comments(a).isEmpty() ? null : comments(a).get(0)));
        // heat: 6 praises (comments 20, 13, 6), then 5 (19, 12, 5)...
        assertEquals("comment 13", comments(a).get(1));
        assertEquals("By heat", text(sort, R.id.tvByHotOrTimeSort));

        sort.performClick();
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tvSortByTime).performClick();
        // Picking "By time" while sorted by heat gives oldest first, and paging keeps that order,
        // ending with comment 24 at index 24.
        await("oldest first", () -> "comment 0".equals(comments(a).isEmpty() ? null : comments(a).get(0)));
        list(a).setSelection(list(a).getCount() - 1);
        await("ascending second page", () -> comments(a).size() == 25);
        assertEquals("comment 24", comments(a).get(24));

        sort.performClick();
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tvSortByTime).performClick();
        // Picking "By time" again flips back to newest first.
        await("newest first again", () -> "comment 24".equals(comments(a).isEmpty() ? null : comments(a).get(0)));
    }

    @Test
    public void praiseTogglesOnTheServerAndPlaysTheAnimation() throws Exception {
        MicroblogDetailActivity a = open("tweet_id=m1");
        await("loaded", () -> list(a).getAdapter() != null && comments(a).size() == 20);
        View praise = footer(a, "Praise");
        await("praise count", () -> text(praise, R.id.tvFooterItem).equals("Praise 1"));

        PraiseAnimationLayout effect = (PraiseAnimationLayout) a.findViewById(R.id.detailPraiseEffectlayout);
        List<String> floated = new ArrayList<>();
        // Records the text of every view added to the effect layout, so the floating "+1" can be
        // seen even if it is removed afterwards.
        effect.setOnHierarchyChangeListener(new android.view.ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                floated.add(((TextView) child).getText().toString());
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        praise.performClick();
        await("the praise effect floats a +1", () -> !floated.isEmpty());
        assertEquals("+1", floated.get(0));
        // The count goes from 1, OTHER's praise from data(), to 2.
        await("praised", () -> praise.isSelected() && text(praise, R.id.tvFooterItem).equals("Praise 2"));
        // The new praise by ME heads the praise list.
        assertEquals(ME, adapter(a).praiseList.get(0).getUid());
        assertEquals("2", text(a.findViewById(R.id.lvContent), R.id.tvPraiseValue));

        // A second click on a selected praise cancels it, bringing the count back to 1.
        praise.performClick();
        await("praise taken back", () -> !praise.isSelected() && text(praise, R.id.tvFooterItem).equals("Praise 1"));
        assertTrue(adapter(a).praiseList.stream().noneMatch(p -> p.getUid() == ME));
        assertEquals("1", text(a.findViewById(R.id.lvContent), R.id.tvPraiseValue));
    }

    @Test
    public void footerFavouritesSharesFollowsForwardsAndComments() throws Exception {
        // m2 has no comments, so the loaded screen shows the empty state.
        MicroblogDetailActivity a = open("tweet_id=m2");
        await("loaded", () -> list(a).getAdapter() != null && adapter(a).isShowingEmpty());

        footer(a, "Favourite").performClick();
        await("favourited", () -> text(footer(a, "Favourite"), R.id.tvFooterItem).equals("Favourited"));
        assertTrue(CollectionServer.favorites().values().stream().anyMatch(f -> "m2".equals(f.optString("source_id"))));

        // The number of earlier share presentations, used as the index of the one this click
        // makes, so shares from other tests do not matter.
        int shares = ShareComponent.getPresented().size();
        footer(a, "Share").performClick();
        // The shared link jumps back to this microblog's detail page.
        assertEquals("cmp://com.nd.social.weibo/weiboDetailPage?tweet_id=m2", ShareComponent.getPresented().get(shares).get("shareJumpCmpURL"));
        await("share counted", () -> text(footer(a, "Share"), R.id.tvFooterItem).equals("Share 1"));

        footer(a, "Follow").performClick();
        await("following", () -> WeiboServer.followings(ME).contains(AUTHOR));
        // The header's follow label changes only after the follow reaches the server.
        await("follow label", () -> text(list(a).getChildAt(0), R.id.tvMicroblogFollow).equals("Following"));
        assertEquals("Following", text(footer(a, "Follow"), R.id.tvFooterItem));

        // a forward written on the compose screen joins the forward list
        footer(a, "Forward").performClick();
        Intent forward = shadowOf(a).getNextStartedActivity();
        // The compose screen is built from the intent the detail screen started, so it receives
        // the forward's extras.
        MicroblogComposeActivity compose = Robolectric.buildActivity(MicroblogComposeActivity.class, forward).setup().get();
        ((TextView) compose.findViewById(R.id.etComposeContent)).setText("passing it on");
        compose.findViewById(R.id.btnComposeSend).performClick();
        await("forward posted", compose::isFinishing);
        // Feeding the compose result back through receiveResult stands in for returning to the
        // detail screen from startActivityForResult.
        shadowOf(a).receiveResult(forward, Activity.RESULT_OK, shadowOf(compose).getResultIntent());
        await("forward listed", () -> adapter(a).forwardList != null && !adapter(a).forwardList.isEmpty()
                && "passing it on".equals(adapter(a).forwardList.get(0).getContent()));

        // a comment is shown at once, sent, and replaced by the server's copy
        footer(a, "Comment").performClick();
        Intent comment = shadowOf(a).getNextStartedActivity();
        compose = Robolectric.buildActivity(MicroblogComposeActivity.class, comment).setup().get();
        ((TextView) compose.findViewById(R.id.etComposeContent)).setText("nice one");
        compose.findViewById(R.id.btnComposeSend).performClick();
        // The result is handed back without waiting for the compose screen to finish; the detail
        // screen shows the comment, then sends it.
        shadowOf(a).receiveResult(comment, Activity.RESULT_OK, shadowOf(compose).getResultIntent());
        // Switches to the comment tab so adapter item 0 is a comment.
        a.findViewById(R.id.rlComment).performClick();
        // A positive cmtId marks the server's copy that replaced the local one.
        await("comment sent", () -> adapter(a).getItem(0) instanceof MicroblogCommentExt
                && ((MicroblogCommentExt) adapter(a).getItem(0)).getCmtId() > 0
                && "nice one".equals(((MicroblogCommentExt) adapter(a).getItem(0)).getContent()));
        assertTrue(WeiboServer.comments().stream().anyMatch(c -> "nice one".equals(c.optString("content")) && c.optLong("uid") == ME));
        assertEquals("1", text(a.findViewById(R.id.lvContent), R.id.tvCommentValue));
    }

    @Test
    public void aCommentThatCannotBeSentIsMarkedFailedAndNotPosted() throws Exception {
        MicroblogDetailActivity a = open("tweet_id=m1");
        await("loaded", () -> list(a).getAdapter() != null && comments(a).size() == 20);
        // Builds the same kind of PostParam the compose screen returns, with can_send false so the
        // detail screen must not send it.
        PostParam param = new PostParam();
        param.setContent("offline words");
        param.setObjectId("m1");
        param.setLocalCreateAt(42);
        Intent request = new Intent(a, MicroblogComposeActivity.class);
        a.startActivityForResult(request, 1);
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("postParam", param).putExtra("can_send", false));
        // The local comment is inserted at once, at the top, and flagged as failed to send.
        MicroblogCommentExt local = (MicroblogCommentExt) adapter(a).getItem(0);
        assertEquals("offline words", local.getContent());
        assertTrue(local.getPostParam().isFailToSend());
        // Twenty 10 ms idles give any send that was wrongly started a chance to reach the server
        // before the check.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertFalse(WeiboServer.comments().stream().anyMatch(c -> "offline words".equals(c.optString("content"))));
    }

    @Test
    public void commentMenuRepliesCopiesReportsAndDeletes() throws Exception {
        // ME's comment is the newest, so it is adapter item 0, and comment 24 by OTHER is item 1.
        String mine = WeiboServer.addComment("m1", ME, "my own words", 0);
        MicroblogDetailActivity a = open("tweet_id=m1");
        await("loaded", () -> list(a).getAdapter() != null && comments(a).size() == 20);
        assertEquals("my own words", comments(a).get(0));

        // Another user's comment gets 3 menu items: 0 replies, 1 copies, 2 reports.
        clickRow(a, 1);
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(3, shadowOf(menu).getItems().length);
        shadowOf(menu).clickOnItem(2);
        await("reported", () -> WeiboServer.reports().size() == 1);
        assertEquals(((MicroblogCommentExt) adapter(a).getItem(1)).getId(), WeiboServer.reports().get(0).optString("comment_id"));

        clickRow(a, 1);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("comment 24", cm.getText().toString());

        clickRow(a, 1);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent reply = shadowOf(a).getNextStartedActivity();
        assertEquals(MicroblogComposeActivity.class.getName(), reply.getComponent().getClassName());
        // The reply is prefilled with the comment author's mention markup and a trailing space.
        assertEquals("Reply <m 10003>@Third User</m> ", reply.getStringExtra(MicroblogComposeActivity.EXTRA_CONTENT));

        clickRow(a, 0);
        // ME's own comment gets 2 items; item 0 deletes it from the list at once, and the server
        // copy is removed afterwards.
        assertEquals(2, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems().length);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("comment 24", comments(a).get(0));
        await("deleted on the server", () -> WeiboServer.comments().stream().noneMatch(c -> mine.equals(c.optString("id"))));
    }

    @Test
    public void broadcastsRefreshTheScreenAndTaWeiboOpensTheUsersMicroblogs() throws Exception {
        // showTaWeiboButton=true adds an options menu item, Menu.FIRST, that opens the author's
        // home page.
        MicroblogDetailActivity a = open("tweet_id=m1&showTaWeiboButton=true");
        await("loaded", () -> list(a).getAdapter() != null && comments(a).size() == 20);

        MicroblogInfoExt retweet = new MicroblogInfoExt();
        retweet.setId("f9");
        retweet.setMid(99);
        retweet.setContent("broadcast forward");
        // The broadcast carries the new forward as the "retweet" extra; idling the looper lets the
        // receiver run before the checks.
        LocalBroadcastManager.getInstance(a).sendBroadcast(new Intent("com.nd.android.weibo.refresh-forward-tweet").putExtra("retweet", retweet));
        shadowOf(Looper.getMainLooper()).idle();
        // The forward count goes from the seeded 2 to 3, and the broadcast forward heads the list.
        assertEquals("3", text(a.findViewById(R.id.lvContent), R.id.tvForwardValue));
        assertEquals("broadcast forward", adapter(a).forwardList.get(0).getContent());

        shadowOf(a).clickMenuItem(android.view.Menu.FIRST);
        Intent home = shadowOf(a).getNextStartedActivity();
        assertEquals(MicroblogHomePageActivity.class.getName(), home.getComponent().getClassName());
        MicroblogHomePageActivity page = Robolectric.buildActivity(MicroblogHomePageActivity.class, home).setup().get();
        ListView blogs = (ListView) page.findViewById(R.id.lvHomePage);
        // The author has 2 microblogs; "Another" (created_at 2000) comes before m1 (created_at
        // 1000).
        await("user's microblogs", () -> blogs.getAdapter().getCount() == 2);
        assertEquals("Another", ((MicroblogInfoExt) blogs.getAdapter().getItem(0)).getContent());
    }

    @Test
    public void aForwardSentWithTwoTapsIsPostedOnce() throws Exception {
        MicroblogDetailActivity a = open("tweet_id=m2");
        await("loaded", () -> list(a).getAdapter() != null && adapter(a).isShowingEmpty());
        footer(a, "Forward").performClick();
        MicroblogComposeActivity compose = Robolectric.buildActivity(MicroblogComposeActivity.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        ((TextView) compose.findViewById(R.id.etComposeContent)).setText("only once");
        compose.findViewById(R.id.btnComposeSend).performClick();
        // Two taps before any looper idling, so both reach the send button while the first post is
        // pending.
        compose.findViewById(R.id.btnComposeSend).performClick();
        await("forward posted", compose::isFinishing);
        // Real time, not looper time, so a second request on a background thread could complete.
        Thread.sleep(500); // a second post, if one was started, lands meanwhile
        try (okhttp3.Response detail = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url("http://127.0.0.1:" + LocalServer.start() + "/weibo/v0.1/microblogs/m2").build()).execute()) {
            // The service's own retweet_num must show exactly one forward.
            assertEquals(1, new JSONObject(detail.body().string()).getInt("retweet_num"));
        }
    }
}
