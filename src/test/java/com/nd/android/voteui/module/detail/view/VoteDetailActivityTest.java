/*
 * Drives VoteDetailActivity, opened through AppFactory cmp URIs, against the local, vote and
 * collection servers. Robolectric's WebView runs no script, so the tests play the page's part:
 * they call the JavaScript bridge object directly and read what the activity sends back from the
 * last loaded "javascript:" URL. The tests cover loading a vote and an item into the page,
 * collecting and cancelling through the menu, the error path for an unknown vote, the share
 * payload, how doOpenLink routes each scheme, and a vote answer arriving after the screen is
 * destroyed.
 */
package com.nd.android.voteui.module.detail.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.nd.android.socialshare.config.ShareComponent;
import com.nd.android.voteui.R;
import com.nd.android.voteui.VoteComponent;
import com.nd.android.voteui.module.detail.presenter.VoteDetailPresenter;
import com.nd.android.voteui.utils.PropertySp;
import com.nd.app.factory.jdpxjy.LauncherActivity;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.content.CsManager;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Scanner;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import collection.CollectionServer;
import localserver.LocalServer;
import utils.AfWebViewActivity;
import vote.VoteServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VoteDetailActivityTest {

    @BeforeClass
    public static void startServers() {
        LocalServer.start();
        // Seeds two votes once for the class. v1 has HTML content, one cover image and item 7,
        // "Noodles". v2 has empty content and no cover images, which the share test uses for the
        // default picture.
        VoteServer.put("{\"id\":\"v1\",\"title\":\"Lunch\",\"content\":\"<p>Pick <b>one</b></p>\",\"cover_images\":[\"cover-1\"],"
                + "\"items\":[{\"id\":\"7\",\"title\":\"Noodles\",\"count\":3}]}");
        VoteServer.put("{\"id\":\"v2\",\"title\":\"Plain\",\"content\":\"\"}");
    }

    /**
     * Waits up to 10 seconds, each round advancing the main looper by 10 ms and sleeping 5 ms so
     * server answers can arrive; the final assertion fails with the message what.
     */
    static void await(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000; // wall-clock bound: a loaded machine is slow
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(5);
        }
        assertTrue(what, condition.getAsBoolean());
    }

    private static VoteDetailActivity open(String voteId) {
        return openPage(VoteComponent.getDetailCmpUri(voteId));
    }

    /**
     * Starts from LauncherActivity and routes the URI through AppFactory. It asserts that the
     * target is VoteDetailActivity, then builds the activity from the captured intent, so the
     * extras are those the router set.
     */
    private static VoteDetailActivity openPage(String uri) {
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        AppFactory.instance().goPage(launcher, uri);
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        assertEquals(VoteDetailActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(VoteDetailActivity.class, intent).setup().get();
    }

    private static String lastUrl(VoteDetailActivity activity) {
        // A null last URL becomes "", so the startsWith and equals checks in the waits work before
        // anything has loaded.
        String url = shadowOf((WebView) activity.findViewById(R.id.wb_content)).getLastLoadedUrl();
        return url == null ? "" : url;
    }

    private static VoteDetailPresenter.JsCall bridge(VoteDetailActivity activity) {
        // The object registered on the WebView under JS_NAME, cast to JsCall, lets the test make
        // the calls the page script would make.
        return (VoteDetailPresenter.JsCall) shadowOf((WebView) activity.findViewById(R.id.wb_content))
                .getJavascriptInterface(VoteDetailActivity.JS_NAME);
    }

    @Test
    public void detailPageFeedsThePageThroughTheBridgeAndCollectsTheVote() throws Exception {
        VoteDetailActivity activity = openPage(VoteComponent.getDetailCmpUri("v1") + "&" + VoteComponent.PARAM_ITEM_ID + "=7");
        // The item id given in the cmp URI reaches the loaded page as "?item_id=7".
        assertEquals(VoteDetailActivity.PAGE + "?item_id=7", lastUrl(activity));
        // The collection state comes back from the collection server later; it starts as not
        // collected.
        await("collection state known", () -> activity.getFavoriteInfo() != null);
        assertFalse(activity.getFavoriteInfo().isFavorite());

        bridge(activity).getVoteInfo("onVoteInfo", "onVoteError");
        await("vote handed to the page", () -> lastUrl(activity).startsWith("javascript:onVoteInfo("));
        // Strips "javascript:onVoteInfo(" and the closing ")" to leave the argument text.
        String json = lastUrl(activity).substring("javascript:onVoteInfo(".length(), lastUrl(activity).length() - 1);
        // Wrapping the argument under key v lets org.json parse it as a value, and the text from
        // getString is then parsed as the vote object.
        JSONObject vote = new JSONObject(new JSONObject("{\"v\":" + json + "}").getString("v"));
        assertEquals("Lunch", vote.getString("title"));
        assertEquals("votes", vote.getJSONObject("translate").getString("votes"));

        // Robolectric's WebView runs no script, so the page's own call for its item is read from the page
        String page = new Scanner(activity.getAssets().open("vote/vote_detail.html"), "UTF-8").useDelimiter("\\A").next();
        // Finds the page's getVoteItemInfo call on the line after "item_id=" and captures its two
        // callback names; the next check requires the first to be defined as a function taking
        // text.
        Matcher ask = Pattern.compile("item_id=.*\\n\\s*window\\.voteJs\\.getVoteItemInfo\\('(\\w+)', '(\\w+)'\\)").matcher(page);
        assertTrue(ask.find());
        assertTrue(page.contains("function " + ask.group(1) + "(text)"));
        // Makes the item call with the page's own callback names, so the answer must come back as
        // a call to the captured success function and contain "Noodles".
        bridge(activity).getVoteItemInfo(ask.group(1), ask.group(2));
        await("item handed to the page", () -> lastUrl(activity).startsWith("javascript:" + ask.group(1) + "("));
        assertTrue(lastUrl(activity).contains("Noodles"));

        // Menu item 2 toggles collection; once collected, the collection server holds a favorite
        // under the new fav id with the vote's id, title and cover image id.
        shadowOf(activity).clickMenuItem(2);
        await("collected", () -> activity.getFavoriteInfo().isFavorite());
        JSONObject kept = CollectionServer.favorites().get(activity.getFavoriteInfo().getFavId());
        assertEquals("v1", kept.getString("source_id"));
        assertEquals("Lunch", kept.getString("title"));
        assertEquals("cover-1", kept.getString("image"));

        // A second click cancels, and no favorite with source v1 may remain.
        shadowOf(activity).clickMenuItem(2);
        await("collection cancelled", () -> !activity.getFavoriteInfo().isFavorite());
        assertTrue(CollectionServer.favorites().values().stream().noneMatch(f -> "v1".equals(f.optString("source_id"))));
    }

    @Test
    public void anUnknownVoteCallsThePageErrorFunctionAndToasts() throws Exception {
        VoteDetailActivity activity = open("missing");
        bridge(activity).getVoteInfo("onVoteInfo", "onVoteError");
        // An unknown vote calls the page's error function with null and shows a "vote not found"
        // toast.
        await("error handed to the page", () -> lastUrl(activity).equals("javascript:onVoteError(null)"));
        assertEquals("vote not found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareFillsTheUrlTemplateAndFiresTheShareEvent() throws Exception {
        // The stored share URL template has ${orgname}, ${voteid} and ${language}. The regex below
        // rejects any "$" left in place and needs v1 as the vote id.
        PropertySp.getInstance(AppFactory.instance().getApplicationContext())
                .putString("voteDetailShareUrl", "http://share.example/${orgname}/vote/${voteid}?lang=${language}");
        VoteDetailActivity activity = open("v1");
        bridge(activity).getVoteInfo("onVoteInfo", "onVoteError");
        await("vote loaded", () -> lastUrl(activity).startsWith("javascript:onVoteInfo("));
        // The list size before the click locates the payload this click adds, whatever earlier
        // tests presented.
        int before = ShareComponent.getPresented().size();
        shadowOf(activity).clickMenuItem(1);
        MapScriptable share = ShareComponent.getPresented().get(before);
        assertTrue(String.valueOf(share.get("shareJumpWebURL")).matches("http://share\\.example/[^$/]+/vote/v1\\?lang=[^$]+"));
        assertEquals("Lunch", share.get("shareTitle"));
        // The share text is the vote content with its tags removed: "<p>Pick <b>one</b></p>" gives
        // "Pick one".
        assertEquals("Pick one", share.get("shareContent"));
        assertEquals(VoteComponent.getDetailCmpUri("v1"), share.get("shareJumpCmpURL"));
        // The share image is the first cover id at SIZE_640.
        assertEquals(CsManager.getDownCsUrlByRangeDen("cover-1", CsManager.CS_FILE_SIZE.SIZE_640), share.get("shareImgURL"));

        // a vote without cover images shares the default picture
        VoteDetailActivity plain = open("v2");
        bridge(plain).getVoteInfo("onVoteInfo", "onVoteError");
        await("plain vote loaded", () -> lastUrl(plain).startsWith("javascript:onVoteInfo("));
        shadowOf(plain).clickMenuItem(1);
        MapScriptable plainShare = ShareComponent.getPresented().get(before + 1);
        // v2 has no cover, so the payload carries the default drawable id and no image URL.
        assertEquals(R.drawable.vote_local_image_default, plainShare.get("shareImgResId"));
        assertNull(plainShare.get("shareImgURL"));
    }

    @Test
    public void openLinkHandsEachSchemeToItsTarget() {
        VoteDetailActivity activity = open("v1");
        VoteDetailPresenter presenter = new VoteDetailPresenter(activity, activity);
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // the permission request of the vote screen
        }

        // An https link opens AfWebViewActivity with the link as its data.
        assertTrue(presenter.doOpenLink("https://example.org/Page"));
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(AfWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://example.org/Page", web.getDataString());

        assertTrue(presenter.doOpenLink("www.example.org"));
        assertEquals("http://www.example.org", shadowOf(activity).getNextStartedActivity().getDataString());

        assertTrue(presenter.doOpenLink("tel:10086"));
        Intent dial = shadowOf(activity).getNextStartedActivity();
        // tel links open the dialer with ACTION_DIAL, mailto links use ACTION_SENDTO, and smsto
        // links keep their data unchanged.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:10086", dial.getDataString());

        assertTrue(presenter.doOpenLink("mailto:a@example.org"));
        assertEquals(Intent.ACTION_SENDTO, shadowOf(activity).getNextStartedActivity().getAction());
        assertTrue(presenter.doOpenLink("smsto:10086"));
        assertEquals("smsto:10086", shadowOf(activity).getNextStartedActivity().getDataString());

        // A vote cmp URI opens another VoteDetailActivity with vote id v2 in its extras.
        assertTrue(presenter.doOpenLink(VoteComponent.getDetailCmpUri("v2")));
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(VoteDetailActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("v2", page.getStringExtra(VoteComponent.PARAM_VOTE_ID));

        // An unsupported scheme and an empty link both return false and start nothing, as the null
        // check below confirms.
        assertFalse(presenter.doOpenLink("ftp://example.org"));
        assertFalse(presenter.doOpenLink(""));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNotNull(presenter.getJsCall(new WebView(activity)));
    }

    @Test
    public void aVoteArrivingAfterTheScreenIsLeftDoesNotCrash() throws Exception {
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        AppFactory.instance().goPage(launcher, VoteComponent.getDetailCmpUri("v1"));
        ActivityController<VoteDetailActivity> screen = Robolectric.buildActivity(VoteDetailActivity.class,
                shadowOf(launcher).getNextStartedActivity()).setup();
        bridge(screen.get()).getVoteInfo("onVoteInfo", "onVoteError");
        // Tears the screen down while the getVoteInfo answer is still pending; the test passes if
        // nothing throws.
        screen.pause().stop().destroy();
        // 100 rounds of 10 ms on the looper plus 10 ms of sleep give the answer about a second to
        // arrive and be delivered.
        for (int i = 0; i < 100; i++) { // the answer comes back from the server meanwhile
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }
}
