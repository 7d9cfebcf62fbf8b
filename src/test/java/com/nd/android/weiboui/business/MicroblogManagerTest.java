/*
 * Tests that call the services of MicroblogManager.INSTANCE directly against the local weibo
 * service, with no screens involved. The first test uses each service in turn, and its steps
 * depend on one another: follow before unfollow, praise before cancel, create before delete. The
 * second test seeds five comments and checks paging by time in both directions, paging by heat,
 * cursors, the finished flag and the error for an unknown microblog.
 */
package com.nd.android.weiboui.business;

import com.nd.android.cmtirt.bean.counter.CmtIrtObjectCounter;
import com.nd.android.weibo.bean.user.MicroblogUserInfo;
import com.nd.android.weiboui.CipherHelper;
import com.nd.android.weiboui.MicroblogExtOption;
import com.nd.android.weiboui.bean.MicroblogCommentExt;
import com.nd.android.weiboui.bean.MicroblogCommentExtList;
import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.bean.PostParam;
import com.nd.smartcan.frame.exception.DaoException;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import localserver.LocalServer;
import weibo.WeiboServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class MicroblogManagerTest {
    /**
     * A singleton shared by all tests, so only the server data is reset between them.
     */
    private final MicroblogManager m = MicroblogManager.INSTANCE;

    @BeforeClass
    public static void startServers() {
        LocalServer.start();
    }

    @Before
    public void data() {
        WeiboServer.clear();
        WeiboServer.putUser(10001, "Local User");
        WeiboServer.putUser(10002, "Second User");
        // m1 has a hidden part and m2 has none; the bottom_menu config enables "tread".
        WeiboServer.putMicroblog("{\"id\":\"m1\",\"mid\":1,\"uid\":10002,\"content\":\"Open\"}", "{\"content\":\"Hidden\"}");
        WeiboServer.putMicroblog("{\"id\":\"m2\",\"mid\":2,\"uid\":10002,\"content\":\"Later\"}", null);
        WeiboServer.putConfig("bottom_menu", "{\"tread\":true}");
    }

    @Test
    public void eachServiceDoesItsWorkAgainstTheWeiboService() throws Exception {
        MicroblogExtOption option = MicroblogExtOption.forDetail();
        // Besides returning the detail, the option collects the uids it met, as checked below.
        MicroblogInfoExt detail = m.getMicroBlogService().getMicroblogDetail("m1", option, 0, 0);
        assertEquals("Second User", detail.getUser().getNickname());
        assertEquals("{\"content\":\"Hidden\"}", CipherHelper.decrypt(detail));
        assertTrue(option.getUids().contains(10002L));
        m.getMicroBlogService().updateReadStatus("m1", 0, 0);
        // Read marks are kept as "uid/microblog id", here for the local user 10001.
        assertTrue(WeiboServer.readMarks().contains("10001/m1"));

        // Long.MAX_VALUE as cursor starts from the newest, so m2 comes before m1.
        List<MicroblogInfoExt> timeline = m.getMBTimeLineService().getUserTimeline(10002, Long.MAX_VALUE, 20).getItems();
        assertEquals(Arrays.asList("m2", "m1"), Arrays.asList(timeline.get(0).getId(), timeline.get(1).getId()));

        // The unknown id 404 yields no user, so only one comes back.
        List<MicroblogUserInfo> users = m.getMicroBlogUserService().getUserInfos(Arrays.asList(10002L, 404L));
        assertEquals(1, users.size());

        m.getMicroblogFriendshipService().follow(10002);
        assertEquals(Collections.singletonList(10002L), m.getMicroblogFriendshipService().getFollowings());
        m.getMicroblogFriendshipService().unfollow(10002);
        assertTrue(m.getMicroblogFriendshipService().getFollowings().isEmpty());

        CmtIrtObjectCounter praised = m.getMicroblogInteractionService().praise("m1");
        assertTrue(praised.isPraised());
        // Counters reflect the single praise; cancelling then clears the praised flag.
        assertEquals(1, praised.getPraise());
        assertEquals(1, m.getMicroblogInteractionService().getPraiseList("m1", Long.MAX_VALUE, 20, option).getItems().size());
        assertFalse(m.getMicroblogInteractionService().cancelPraise("m1").isPraised());
        assertEquals(1, m.getMicroblogInteractionService().share("m1").getShared());

        PostParam post = new PostParam();
        post.setObjectId("m1");
        post.setContent("hello");
        MicroblogCommentExt comment = m.getMicroblogCommentService().createComment(post);
        // The counter reads 1 after the comment is created, and deleting it leaves the server with
        // no comments.
        assertEquals(1, m.getMicroblogInteractionService().getCounters(Collections.singletonList("m1"), "MICROBLOG").get("m1").getComment());
        m.getMicroblogCommentService().deleteComment(comment.getId());
        assertTrue(WeiboServer.comments().isEmpty());

        Map<String, Object> menu = m.getMicroblogConfigServiceExt().getConfig("bottom_menu");
        assertEquals(true, menu.get("tread"));
        BottomMenuManager.INSTANCE.apply(menu);
        assertTrue(BottomMenuManager.INSTANCE.isWeiboUpStepBottomMenuConfig());
        // Puts "tread" back to false, since BottomMenuManager.INSTANCE keeps its state for later
        // tests.
        BottomMenuManager.INSTANCE.apply(Collections.<String, Object>singletonMap("tread", false));
    }

    @Test
    public void commentPagesFollowTheSortAndTheCursor() throws Exception {
        for (int i = 0; i < 5; i++) {
            // Praises are 0, 1, 9, 3 and 4 for c0 to c4, so c2 is the hottest.
            WeiboServer.addComment("m1", 10002, "c" + i, i == 2 ? 9 : i);
        }
        MicroblogExtOption option = MicroblogExtOption.forList();
        // Descending from Long.MAX_VALUE with page size 2 yields c4, c3; the total count is 5, the
        // list is not finished, and the option gathered both comment ids.
        MicroblogCommentExtList desc = m.getMicroblogCommentService().getCommentList("m1", Long.MAX_VALUE, "desc", 2, option);
        assertEquals(Arrays.asList("c4", "c3"), contents(desc));
        assertEquals(5, desc.getCount());
        assertFalse(desc.isFinished());
        assertEquals(2, option.getCommentIds().size());
        // The cursor is the last item's cmtId; the next page starts after it, giving c2, c1.
        long cursor = desc.getItems().get(1).getCmtId();
        assertEquals(Arrays.asList("c2", "c1"), contents(m.getMicroblogCommentService().getCommentList("m1", cursor, "desc", 2, option)));

        // Ascending starts from cursor 0: c0, c1, c2, then after c2 the last two, c3 and c4, which
        // marks the list finished.
        MicroblogCommentExtList asc = m.getMicroblogCommentService().getCommentList("m1", 0, "asc", 3, option);
        assertEquals(Arrays.asList("c0", "c1", "c2"), contents(asc));
        MicroblogCommentExtList ascLast = m.getMicroblogCommentService().getCommentList("m1", asc.getItems().get(2).getCmtId(), "asc", 3, option);
        assertEquals(Arrays.asList("c3", "c4"), contents(ascLast));
        assertTrue(ascLast.isFinished());

        MicroblogCommentExtList hot = m.getMicroblogHotServiceExt().getHotCommentList("m1", Long.MAX_VALUE, 2, option);
        // Heat order by praises is c2 (9), c4 (4), c3 (3), c1 (1); the second page starts after
        // c4's cmtId.
        assertEquals(Arrays.asList("c2", "c4"), contents(hot));
        assertEquals(Arrays.asList("c3", "c1"),
                contents(m.getMicroblogHotServiceExt().getHotCommentList("m1", hot.getItems().get(1).getCmtId(), 2, option)));

        try {
            // An unknown microblog makes the service throw a DaoException with status 404 instead
            // of returning an empty list.
            m.getMicroblogCommentService().getCommentList("nope", Long.MAX_VALUE, "desc", 2, option);
            fail("an unknown microblog has no comments");
        } catch (DaoException e) {
            assertEquals(404, e.getStatus().getCode());
        }
    }

    private static List<String> contents(MicroblogCommentExtList list) {
        // Fails on a null list, then maps its items to their contents in order.
        assertNotNull(list);
        String[] texts = new String[list.getItems().size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = list.getItems().get(i).getContent();
        }
        return Arrays.asList(texts);
    }
}
