/*
 * Robolectric tests of RemindRequest. The bean helper builds a RemindRequestBean sent by 10002 to
 * 10001 with three remind-type strings. accept and refuse go to the server and update the
 * request's auth status; sender and receiver infos give display names; getRemindType and isExpired
 * are read from the bean. The second test checks that an unknown id fails and leaves the status
 * unset, and that a request built without a bean refuses with false.
 */
package com.nd.android.im.remind.sdk.domainModel.remindRequest;

import com.nd.android.im.remind.sdk.basicService.config.BusinessConfig;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.RemindRequestBean;
import com.nd.android.im.remind.sdk.enumConst.RemindAuthStatus;
import com.nd.android.im.remind.sdk.enumConst.RemindType;
import com.nd.smartcan.frame.exception.DaoException;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import localserver.LocalServer;

import static com.nd.android.im.remind.RemindTestSupport.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class RemindRequestTest {

    @BeforeClass
    public static void startServers() {
        LocalServer.start();
    }

    private static RemindRequestBean bean(String id, long remindTime) {
        RemindRequestBean bean = new RemindRequestBean();
        bean.setRemindID(id);
        bean.setSender(10002);
        bean.setReceiver(10001);
        bean.setRemindTime(remindTime);
        // "fax" is expected to be dropped: getRemindType yields only IM and SMS from these three
        // strings.
        bean.setRemindType(Arrays.asList("IM", "fax", "SMS"));
        return bean;
    }

    @Test
    public void acceptAndRefuseGoToTheServerAndNamesComeFromTheContactCache() throws Exception {
        String accepted = post("remind_requests", "sender", 10002, "receiver", 10001);
        String refused = post("remind_requests", "sender", 10002, "receiver", 10001);
        RemindRequest request = new RemindRequest(bean(accepted, System.currentTimeMillis()));
        assertTrue(request.accept().toBlocking().single());
        assertEquals(RemindAuthStatus.Accept.getValue(), request.getAuthStatus());
        RemindRequest other = new RemindRequest(bean(refused, System.currentTimeMillis()));
        assertTrue(other.refuse().toBlocking().single());
        assertEquals(RemindAuthStatus.Refuse.getValue(), other.getAuthStatus());

        assertEquals("Second User", request.getSenderInfo().toBlocking().single().getNickName());
        assertEquals("Local User", request.getReceiverInfo().toBlocking().single().getNickName());
        assertEquals(Arrays.asList(RemindType.IM, RemindType.SMS), request.getRemindType());
        assertFalse(request.isExpired());
        // Due Alarm_EXPIRE_DELAY plus one second ago, so it counts as expired; the first request,
        // due now, does not.
        assertTrue(new RemindRequest(bean("old", System.currentTimeMillis() - BusinessConfig.Alarm_EXPIRE_DELAY - 1000)).isExpired());
    }

    @Test
    public void anUnknownRequestFailsAndNoDataMeansNoCall() {
        RemindRequest request = new RemindRequest(bean("no-such-request", 0));
        try {
            request.accept().toBlocking().single();
            fail("accepted an unknown request");
        } catch (RuntimeException e) {
            // The server error arrives as the cause of the RuntimeException that toBlocking
            // throws, and the auth status stays null.
            assertTrue(e.getCause() instanceof DaoException);
            assertEquals(null, request.getAuthStatus());
        }
        // A request built without a bean refuses with false instead of an error.
        assertFalse(new RemindRequest().refuse().toBlocking().single());
    }
}
