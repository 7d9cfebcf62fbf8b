/*
 * Robolectric tests of the remind lists. Each list is built from a biz code plus the HTTP and DB
 * services of RemindServiceFactory, and results are read through blocking observables or the Sync
 * methods. The first test follows one created remind through create, modify, pause, restart,
 * finish, rollback and delete, checking the DB and the server after the changes. The second checks
 * that a remind without a receiver is refused and leaves the DB empty. The third pages received
 * reminds from the server and checks that every fetched page ends up in the DB.
 */
package com.nd.android.im.remind.sdk.domainModel.remindList;

import com.nd.android.im.remind.sdk.basicService.RemindServiceFactory;
import com.nd.android.im.remind.sdk.basicService.data.content.AlarmContentText;
import com.nd.android.im.remind.sdk.basicService.data.content.BaseAlarmContent;
import com.nd.android.im.remind.sdk.basicService.data.strategy.BaseRemindStrategy;
import com.nd.android.im.remind.sdk.domainModel.remind.ICreatedRemind;
import com.nd.android.im.remind.sdk.domainModel.remind.IRecvRemind;
import com.nd.android.im.remind.sdk.domainModel.remind.RemindStatus;
import com.nd.smartcan.frame.exception.DaoException;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import localserver.LocalServer;

import static com.nd.android.im.remind.RemindTestSupport.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class RemindListTest {
    private final RemindServiceFactory services = RemindServiceFactory.getInstance();

    @BeforeClass
    public static void startServers() {
        LocalServer.start();
    }

    /**
     * A complete request: sender 10001 to receiver 10002 over IM, one text content and a single
     * "once" strategy due a minute from now. Tests change one field of it to make it invalid.
     */
    private CreateRemindParam param(String biz, String title) {
        CreateRemindParam param = new CreateRemindParam();
        param.setBizCode(biz);
        param.setBizOrderNo("order-1");
        param.setSender(10001);
        param.setRecver(10002);
        param.setModalities(Collections.singletonList("IM"));
        param.setTitle(title);
        param.setContents(Collections.<BaseAlarmContent>singletonList(new AlarmContentText("bring the report")));
        param.setStrategies(Collections.singletonList(new BaseRemindStrategy("once", System.currentTimeMillis() + 60_000)));
        return param;
    }

    @Test
    public void aCreatedRemindIsStoredAndFollowsModifyRollbackAndTheStateActions() throws Exception {
        MyCreatedRemindList list = new MyCreatedRemindList("c_biz", services.getRemindHttpService(), services.getRemindDbService());
        ICreatedRemind remind = list.createRemind(param("c_biz", "Report")).toBlocking().single();
        String id = remind.getData().getRemindID();
        assertEquals("Report", remind.getData().getTitle());
        assertEquals("bring the report", ((AlarmContentText) remind.getData().getContents().get(0)).getText());
        // The DB page from offset 0 holds exactly this remind, so creation also stored it locally.
        assertEquals(1, list.getFromDb(0, 10).toBlocking().single().size());

        // null for the other two arguments changes only the title; the content checks below show
        // the original text kept in the DB and on the server.
        assertTrue(remind.modify("Report v2", null, null).toBlocking().single());
        assertTrue(remind.pause().toBlocking().single());
        // Read back from the DB rather than from the remind object, so both the new title and the
        // PAUSED status must have been saved there.
        ICreatedRemind stored = list.getFromDbSync(0, 10).get(0);
        assertEquals("Report v2", stored.getData().getTitle());
        assertEquals(RemindStatus.PAUSED.getValue(), stored.getData().getStatus());
        List<ICreatedRemind> fromServer = list.getFromServer(0, 10).toBlocking().single();
        assertEquals("Report v2", fromServer.get(0).getData().getTitle());
        assertEquals("bring the report", ((AlarmContentText) fromServer.get(0).getData().getContents().get(0)).getText());

        // The Sync variants return the boolean directly instead of an observable.
        assertTrue(remind.restartSync());
        assertTrue(remind.finishSync());
        assertTrue(remind.rollback().toBlocking().single());
        // Rollback is checked against the server's status for this id.
        assertEquals(RemindStatus.ROLLBACK.getValue(), services.getRemindHttpService().get(id).getStatus());

        // Deleting by id empties the DB page, and the server then answers the lookup with 404.
        assertTrue(list.delete(id).toBlocking().single());
        assertTrue(list.getFromDbSync(0, 10).isEmpty());
        try {
            services.getRemindHttpService().get(id);
            fail("deleted on the server");
        } catch (DaoException expected) {
            assertEquals(404, expected.getStatus().getCode());
        }
    }

    @Test
    public void anIncompleteRemindIsRefusedBeforeAnyCall() {
        MyCreatedRemindList list = new MyCreatedRemindList("bad_biz", services.getRemindHttpService(), services.getRemindDbService());
        CreateRemindParam param = param("bad_biz", "No receiver");
        // A receiver of 0 makes createRemind fail with IllegalArgumentException when the stream is
        // consumed, and no row reaches the DB.
        param.setRecver(0);
        try {
            list.createRemind(param).toBlocking().single();
            fail("created without receiver");
        } catch (IllegalArgumentException expected) {
            assertTrue(list.getFromDbSync(0, 10).isEmpty());
        }
    }

    @Test
    public void receivedRemindsFetchedFromTheServerAreKeptForTheDb() throws Exception {
        for (String title : Arrays.asList("one", "two", "three")) {
            post("reminds", "biz_code", "r_biz", "sender", 10002, "receiver", 10001, "title", title);
        }
        // Sent to 10003, so it is not among 10001's received reminds; three reminds match.
        post("reminds", "biz_code", "r_biz", "sender", 10002, "receiver", 10003, "title", "not mine");
        MyRecvRemindList list = new MyRecvRemindList("r_biz", services.getRemindHttpService(), services.getRemindDbService());
        // The DB holds nothing for this biz code before the first server fetch.
        assertTrue(list.getFromDbSync(0, 10).isEmpty());

        // Offset 0 with count 2 returns the first two reminds; offset 2 with count 2 returns the
        // last one of the three.
        assertEquals(2, list.getFromServerSync(0, 2).size());
        List<IRecvRemind> page2 = list.getFromServer(2, 2).toBlocking().single();
        assertEquals(1, page2.size());
        // Both fetched pages, two reminds plus one, are now in the DB.
        assertEquals(3, list.getFromDb(0, 10).toBlocking().single().size());

        IRecvRemind remind = page2.get(0);
        // finish must change the status on the server to FINISHED.
        assertTrue(remind.finish().toBlocking().single());
        assertEquals(RemindStatus.FINISHED.getValue(),
                services.getRemindHttpService().get(remind.getData().getRemindID()).getStatus());
    }
}
