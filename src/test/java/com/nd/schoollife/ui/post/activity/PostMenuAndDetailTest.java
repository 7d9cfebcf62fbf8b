/*
 * Tests the forum post menu, the post detail and the community home screens against a local HTTP
 * server started once for the class. IO-scheduled Rx work runs immediately on the calling thread,
 * so service calls made by activities complete within a click; idling the main looper then
 * delivers their UI updates. post creates posts through the forum service, and menuCode opens the
 * menu and reads back the code it returns. openDetail and chooseInMenu reproduce the
 * detail-to-menu round trip by feeding a chosen code back as the menu result. The server keeps
 * state across tests, so each test works on its own section or post.
 */
package com.nd.schoollife.ui.post.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.nd.android.forum.bean.post.ForumPostInfo;
import com.nd.android.forum.bean.section.ForumSectionInfo;
import com.nd.android.forum.service.ForumServiceFactory;
import com.nd.schoollife.ui.community.activity.CommunityHomeActivity;
import com.nd.smartcan.core.restful.ResourceException;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import localserver.LocalServer;
import lib.dependency.nd.com.forumui.R;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PostMenuAndDetailTest {

    @BeforeClass
    public static void startServers() {
        // Started once for the class; the forum service and the direct HTTP calls below both talk
        // to it.
        LocalServer.start();
    }

    @Before
    public void setUp() {
        // Immediate scheduling makes activity loads synchronous; only main-thread delivery still
        // waits for idle.
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
    }

    @After
    public void tearDown() {
        RxJavaHooks.reset();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Creates the post on the server through the same service the screens use, so the detail
     * screen can load it by the returned id.
     */
    private static ForumPostInfo post(String sectionId, long uid, String article) throws Exception {
        ForumPostInfo post = new ForumPostInfo();
        post.setSectionId(sectionId);
        post.setUid(uid);
        post.setArticle(article);
        return ForumServiceFactory.INSTANCE.getForumPostService().createPost(post);
    }

    /**
     * Builds a fresh menu for each button, since each click finishes the menu; returns the code
     * from the result intent, or -1 when it carries none.
     */
    private static int menuCode(Intent menuIntent, int buttonId) {
        PostMenuActivity menu = Robolectric.buildActivity(PostMenuActivity.class, menuIntent).setup().get();
        menu.findViewById(buttonId).performClick();
        ShadowActivity shadow = shadowOf(menu);
        // Every button must finish the menu with RESULT_OK; only the code extra differs between
        // actions.
        assertTrue(menu.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        return shadow.getResultIntent().getIntExtra("POST_DETAIL_TO_MENU_BUSICODE", -1);
    }

    @Test
    public void menuReturnsTheCodeOfEachActionAndShowsOnlyAllowedOnes() {
        // These extras set the praise label, allow top, deny recommend, and allow delete and
        // report; the menu shows or hides its buttons from them.
        Intent intent = new Intent().putExtra("POST_DETAIL_TO_MENU_PRAISESTR", "Praise")
                .putExtra("IS_NEED_TOP", true).putExtra("POST_DETAIL_TO_MENU_TOP", "Set top")
                .putExtra("IS_NEED_RECOMMAND", false).putExtra("ROLE_POSTDETAIL_DELETE_POST", true)
                .putExtra("ROLE_POSTDETAIL_REPORT_POST", true);
        intent.setClassName("com.nd.app.factory.jdpxjy", PostMenuActivity.class.getName());
        // The button that shows the praise label returns 1; the one hidden when delete is not
        // allowed returns 2.
        assertEquals(1, menuCode(intent, R.id.btn_chage_img_from_camera));
        assertEquals(2, menuCode(intent, R.id.btn_chage_img_from_photos));
        assertEquals(3, menuCode(intent, R.id.btn_chage_img_cancel));
        // The outer popup layout behaves like cancel, so tapping outside the buttons also returns
        // 3.
        assertEquals(3, menuCode(intent, R.id.rl_chage_usr_img_popmenu));
        assertEquals(4, menuCode(intent, R.id.btn_top_post));
        assertEquals(5, menuCode(intent, R.id.btn_report_post));
        assertEquals(6, menuCode(intent, R.id.btn_send_post));

        PostMenuActivity menu = Robolectric.buildActivity(PostMenuActivity.class, intent).setup().get();
        assertEquals("Praise", ((TextView) menu.findViewById(R.id.btn_chage_img_from_camera)).getText().toString());
        // Recommend is hidden because IS_NEED_RECOMMAND is false.
        assertEquals(View.GONE, menu.findViewById(R.id.btn_recommand_post).getVisibility());
        // no share web URL in the config: no share button
        assertEquals(View.GONE, menu.findViewById(R.id.btn_share).getVisibility());

        // With only the praise label given, the missing flags read as false, so top, delete and
        // report are all hidden.
        Intent plain = new Intent().putExtra("POST_DETAIL_TO_MENU_PRAISESTR", "Praise");
        plain.setClassName("com.nd.app.factory.jdpxjy", PostMenuActivity.class.getName());
        menu = Robolectric.buildActivity(PostMenuActivity.class, plain).setup().get();
        assertEquals(View.GONE, menu.findViewById(R.id.btn_top_post).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.btn_chage_img_from_photos).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.btn_report_post).getVisibility());
    }

    private static PostDetailActivity openDetail(String postId) {
        // The post id is passed as a string; IS_NEED_TOP lets the menu offer top.
        Intent intent = new Intent().putExtra("INT_POST_ID", postId).putExtra("IS_NEED_TOP", true);
        intent.setClassName("com.nd.app.factory.jdpxjy", PostDetailActivity.class.getName());
        PostDetailActivity detail = Robolectric.buildActivity(PostDetailActivity.class, intent).setup().get();
        // Idling delivers the loaded post to the views before the test reads them.
        idle();
        return detail;
    }

    /**
     * Clicks the detail's menu button, captures the intent it started for a result, then hands
     * back RESULT_OK with the given code as if the user had picked it; the detail acts on the code
     * during idle. The menu intent is returned so tests can check what the detail offered.
     */
    private static Intent chooseInMenu(PostDetailActivity detail, int code) {
        detail.findViewById(R.id.btn_post_detail_menu).performClick();
        Intent menu = shadowOf(detail).getNextStartedActivityForResult().intent;
        shadowOf(detail).receiveResult(menu, Activity.RESULT_OK, new Intent().putExtra("POST_DETAIL_TO_MENU_BUSICODE", code));
        idle();
        return menu;
    }

    @Test
    public void detailPraisesThroughTheMenuAndListsThePraisingUsers() throws Exception {
        // Author 10002 is not the signed-in user, so the menu must offer report but not delete.
        ForumPostInfo post = post("s-x", 10002L, "Someone else's post");
        PostDetailActivity detail = openDetail(post.getId());
        assertEquals("Someone else's post", ((TextView) detail.findViewById(R.id.tv_post_detail_article)).getText().toString());
        assertEquals("Second User", ((TextView) detail.findViewById(R.id.tv_post_detail_author)).getText().toString());

        // Code 1 praises the post: it becomes praised, the praise list holds the local user, and
        // the count text reads "1 praises".
        Intent menu = chooseInMenu(detail, 1);
        assertEquals("Praise", menu.getStringExtra("POST_DETAIL_TO_MENU_PRAISESTR"));
        assertFalse(menu.getBooleanExtra("ROLE_POSTDETAIL_DELETE_POST", true));
        assertTrue(menu.getBooleanExtra("ROLE_POSTDETAIL_REPORT_POST", false));
        assertTrue(detail.isPraised());
        ListView praises = (ListView) detail.findViewById(R.id.lv_post_detail_praises);
        assertEquals(1, praises.getAdapter().getCount());
        View row = praises.getAdapter().getView(0, null, praises);
        assertEquals("Local User", ((TextView) row.findViewById(R.id.tv_praise_name)).getText().toString());
        assertEquals("1 praises", ((TextView) detail.findViewById(R.id.tv_post_detail_praise_count)).getText().toString());

        // Because the post is now praised, the next menu carries "Cancel praise", and code 1
        // toggles the praise off.
        menu = chooseInMenu(detail, 1);
        assertEquals("Cancel praise", menu.getStringExtra("POST_DETAIL_TO_MENU_PRAISESTR"));
        assertFalse(detail.isPraised());
        assertEquals(0, praises.getAdapter().getCount());

        // Code 4 puts the post on top on the server, and the flags text shows it.
        chooseInMenu(detail, 4);
        assertTrue(ForumServiceFactory.INSTANCE.getForumPostService().getPost(post.getId()).isTop());
        assertEquals("Top", ((TextView) detail.findViewById(R.id.tv_post_detail_flags)).getText().toString());
    }

    @Test
    public void aPraiseOfTheUserBeyondTheFirstPageOffersCancelling() throws Exception {
        ForumPostInfo post = post("s-z", 10002L, "A much praised post");
        // Adds PAGE_SIZE praises by other users straight over HTTP, uids 20001 to 20000+PAGE_SIZE,
        // filling a whole first page before the local user's praise is added.
        for (long uid = 20001; uid <= 20000 + PostDetailActivity.PAGE_SIZE; uid++) {
            // Each response is closed so that its connection is released.
            new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                    .url("http://127.0.0.1:" + LocalServer.start() + "/forum/v0.1/posts/" + post.getId() + "/praises?uid=" + uid)
                    .post(okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"), "{}")).build()).execute().close();
        }
        ForumServiceFactory.INSTANCE.getForumPostService().praise(post.getId());
        PostDetailActivity detail = openDetail(post.getId());
        // The detail must still find the user's praise even though the other users' praises fill
        // the first page.
        assertTrue(detail.isPraised());
        // Code 3 is cancel and changes nothing; the menu intent is used only to check its praise
        // label.
        assertEquals("Cancel praise", chooseInMenu(detail, 3).getStringExtra("POST_DETAIL_TO_MENU_PRAISESTR"));
    }

    @Test
    public void ownPostIsDeletedThroughTheMenu() throws Exception {
        // Author 10001 is the signed-in user here, so the menu offers delete.
        ForumPostInfo post = post("s-y", 10001L, "My own post");
        PostDetailActivity detail = openDetail(post.getId());
        // Code 2 deletes the post: the detail finishes, and the server then answers 404 for it.
        Intent menu = chooseInMenu(detail, 2);
        assertTrue(menu.getBooleanExtra("ROLE_POSTDETAIL_DELETE_POST", false));
        assertTrue(detail.isFinishing());
        // getPost has to throw; fail() catches the case where it returns normally.
        try {
            ForumServiceFactory.INSTANCE.getForumPostService().getPost(post.getId());
            fail();
        } catch (ResourceException expected) {
            assertEquals(404, expected.getStatus().getCode());
        }
    }

    @Test
    public void communityHomeListsTheSectionPostsOnce() throws Exception {
        ForumSectionInfo section = new ForumSectionInfo();
        section.setName("Home section");
        section.setIntro("intro");
        // The section returned by the server is kept because the server assigns its id.
        section = ForumServiceFactory.INSTANCE.getForumSectionService().createSection(section);
        post(section.getId(), 10002L, "first");
        post(section.getId(), 10003L, "second");
        // The section id is passed under LONG_TEAM_OR_COMMUNITY_ID; the screen loads the section
        // and its posts from it.
        Intent intent = new Intent().putExtra("LONG_TEAM_OR_COMMUNITY_ID", section.getId());
        intent.setClassName("com.nd.app.factory.jdpxjy", CommunityHomeActivity.class.getName());
        CommunityHomeActivity home = Robolectric.buildActivity(CommunityHomeActivity.class, intent).setup().get();
        idle();
        assertEquals("Home section", ((TextView) home.findViewById(R.id.tv_community_home_name)).getText().toString());
        // After the first load both posts are listed, each one once.
        assertEquals(2, home.getAdapter().getCount());
        // a page that repeats a loaded post adds only the new ones
        home.getAdapter().onPageLoaded(2, java.util.Arrays.asList(home.getAdapter().getItem(0)));
        assertEquals(2, home.getAdapter().getCount());
        ListView list = (ListView) home.findViewById(R.id.lv_community_home_posts);
        // Row 1 holds the post created second.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("second", ((TextView) row.findViewById(R.id.tv_subscribe_post_article)).getText().toString());
        // Clicking a row opens the post detail.
        row.performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(PostDetailActivity.class.getName(), opened.getComponent().getClassName());
    }
}
