/*
 * Robolectric tests of forum search. Each test creates forum data through ForumServiceFactory,
 * then calls searchFor, which opens the search page by its cmp route, runs the keyword, drains the
 * main looper and lays the results list out at a fixed size so its rows exist. The first test
 * checks that the portal's source codes are sections then posts, the header-and-row order, the
 * keyword highlight, and the activity and id each row's click starts. The second checks that an
 * empty keyword lists rows with no highlight. The IO scheduler hook is set before each test and
 * reset after it.
 */
package com.ixnetro.search;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.nd.android.forum.bean.post.ForumPostInfo;
import com.nd.android.forum.bean.section.ForumSectionInfo;
import com.nd.android.forum.service.ForumServiceFactory;
import com.nd.schoollife.ui.community.activity.CommunityHomeActivity;
import com.nd.schoollife.ui.post.activity.PostDetailActivity;
import com.nd.sdp.android.common.search_widget.SearchActivity;
import com.nd.sdp.android.common.search_widget.SearchManager;
import com.nd.smartcan.appfactory.AppFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import localserver.LocalServer;
import lib.dependency.nd.com.forumui.R;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ForumSearchTest {

    @BeforeClass
    public static void startServers() {
        LocalServer.start();
    }

    @Before
    public void setUp() {
        // Swapping the IO scheduler for the immediate one runs IO-subscribed work synchronously on
        // the caller, so one main-looper idle is enough for results to arrive.
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
    }

    @After
    public void tearDown() {
        // reset restores the default hooks so the immediate scheduler does not leak into later
        // test classes in the same JVM.
        RxJavaHooks.reset();
    }

    private static SearchActivity searchFor(String keyword) {
        Application app = RuntimeEnvironment.getApplication();
        // The route is resolved through AppFactory. The intent it starts is then taken from the
        // application's shadow, so the activity can be built with Robolectric's full lifecycle.
        AppFactory.instance().goPage(app, "cmp://com.nd.social.forum/forumSearch?portal=forum_portal");
        Intent intent = shadowOf(app).getNextStartedActivity();
        // setup() drives the activity through create, start and resume, so its views and list
        // exist before search is called.
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        activity.search(keyword);
        // Idling the main looper runs callbacks the search posted, such as adapter updates, before
        // the list is measured.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.getListView();
        // A RecyclerView creates child views only during layout. Measuring and laying it out at
        // exactly 1080 by 4000 px gives room for the four children the first test reads with
        // getChildAt.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return activity;
    }

    @Test
    public void keywordFindsSectionsAndPostsAndRowsOpenThem() throws Exception {
        // The order of these codes matches the group order asserted below: section results come
        // before post results.
        assertEquals(Arrays.asList("social_forum_section", "social_forum_post"),
                SearchManager.INSTANCE.getPortalSourceCodes("forum_portal"));
        ForumSectionInfo section = new ForumSectionInfo();
        section.setName("Kiwi growers");
        section.setIntro("all about kiwi");
        section.setImageId("img-s");
        section = ForumServiceFactory.INSTANCE.getForumSectionService().createSection(section);
        ForumPostInfo post = new ForumPostInfo();
        post.setSectionId(section.getId());
        post.setUid(10002L);
        post.setArticle("Pruning Kiwi vines in winter");
        post.setImageList("img-1,img-2");
        post = ForumServiceFactory.INSTANCE.getForumPostService().createPost(post);

        RecyclerView list = searchFor("Kiwi").getListView();
        // Four items: a "Sections" header, the one section row, a "Posts" header and the one post
        // row.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("Sections", ((TextView) list.getChildAt(0)).getText().toString());
        View sectionRow = list.getChildAt(1);
        TextView title = sectionRow.findViewById(R.id.tv_forum_section_item_title);
        assertEquals("Kiwi growers", title.getText().toString());
        Spanned spanned = (Spanned) title.getText();
        ForegroundColorSpan[] spans = spanned.getSpans(0, spanned.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        // The span covers indices 0 to 4 of "Kiwi growers", exactly the matched "Kiwi". A count of
        // one shows nothing else in the title is coloured.
        assertEquals(0, spanned.getSpanStart(spans[0]));
        assertEquals(4, spanned.getSpanEnd(spans[0]));
        assertEquals("all about kiwi", ((TextView) sectionRow.findViewById(R.id.tv_forum_section_item_content)).getText().toString());
        assertEquals("Posts", ((TextView) list.getChildAt(2)).getText().toString());
        View postRow = list.getChildAt(3);
        // The post was created with uid 10002, so the row is expected to show that user's display
        // name rather than the raw uid.
        assertEquals("Second User", ((TextView) postRow.findViewById(R.id.tv_forum_section_item_name)).getText().toString());
        // "just now" holds because the post was created moments earlier in the same test.
        assertEquals("just now", ((TextView) postRow.findViewById(R.id.tv_forum_section_item_time)).getText().toString());
        assertEquals(View.VISIBLE, postRow.findViewById(R.id.iv_forum_post_item_icon).getVisibility());
        assertTrue(((TextView) postRow.findViewById(R.id.tv_forum_section_item_desc)).getText().toString().contains("Kiwi vines"));

        Application app = RuntimeEnvironment.getApplication();
        // getNextStartedActivity consumes intents one at a time, so each click is followed at once
        // by reading the intent that click started.
        sectionRow.performClick();
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(CommunityHomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(section.getId(), home.getStringExtra("LONG_TEAM_OR_COMMUNITY_ID"));
        postRow.performClick();
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(PostDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(post.getId(), detail.getStringExtra("INT_POST_ID"));
    }

    @Test
    public void emptyKeywordListsRowsWithoutHighlight() throws Exception {
        ForumSectionInfo section = new ForumSectionInfo();
        section.setName("Plain section");
        section.setIntro("");
        ForumServiceFactory.INSTANCE.getForumSectionService().createSection(section);

        // With an empty keyword the list still has a header at index 0 and the created section row
        // at index 1, as in the first test.
        RecyclerView list = searchFor("").getListView();
        TextView title = list.getChildAt(1).findViewById(R.id.tv_forum_section_item_title);
        assertTrue(title.getText().length() > 0);
        // The cast needs the title text to be Spanned even when no highlight is added; a plain
        // String would throw ClassCastException here.
        Spanned spanned = (Spanned) title.getText();
        // Zero foreground-colour spans means nothing is highlighted when there is no keyword.
        assertEquals(0, spanned.getSpans(0, spanned.length(), ForegroundColorSpan.class).length);
    }
}
