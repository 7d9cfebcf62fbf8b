package com.nd.module_im.appFactoryComponent;

import android.app.Application;
import android.content.Intent;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.Callable;

import localserver.LocalServer;
import nd.sdp.android.im.core.IMSDKGlobalVariable;
import nd.sdp.android.im.sdk.friend.ImFriendSDK;

import static com.nd.module_im.ImTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IMComponentTest {
    @BeforeClass
    public static void startServers() {
        LocalServer.start();
    }

    static MapScriptable<String, Object> request(int op, String uid) {
        MapScriptable<String, Object> data = new MapScriptable<>();
        data.put("operate", op);
        data.put("uid", uid);
        data.put("username", "Third User");
        return data;
    }

    /** the results broadcast for the uid so far, as "op:result" */
    static String results(String uid) {
        Application app = RuntimeEnvironment.getApplication();
        StringBuilder sb = new StringBuilder();
        List<Intent> intents = shadowOf(app).getBroadcastIntents();
        for (Intent i : intents) {
            if (IMComponent.ACTION_FRIEND_OP_RESULT.equals(i.getAction()) && uid.equals(i.getStringExtra("uid"))) {
                sb.append(i.getIntExtra("operate", -1)).append(':').append(i.getIntExtra("result", -1)).append(' ');
            }
        }
        return sb.toString().trim();
    }

    @Test
    public void componentStartsTheSdkForTheSignedInUserAndServesItsPages() {
        assertTrue(AppFactory.instance().getComponent(IMComponent.COMPONENT_ID) instanceof IMComponent);
        assertEquals(10001, IMSDKGlobalVariable.getCurrentUid());
    }

    @Test
    public void orgTreeSettingsComeFromTheOrgTreePageConfig() {
        com.nd.android.mycontact.IOrgConfigProvider config = com.nd.android.mycontact.OrgTreeManager.getInstance().getOrgConfigProvider();
        assertTrue(config.isOrgCodeVisible());
        assertTrue(config.isSupportVOrg());
        assertTrue(config.isOrgUserNameNeedRealName());
        assertTrue(!config.isRootUserVisible() && !config.isVOrgOrgMergeShow() && !config.isSupportIncrement()
                && !config.isOrgUserCellClickSupportConfig());
        assertEquals(IMComponent.COMPONENT_ID, config.getUserInfoConfigParam().get("component_id"));
    }

    @Test
    public void operateFriendEventChecksAddsAndDeletesAFriend() throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        assertEquals(0, AppFactory.instance().triggerEventSync(app, "im_event_operate_friend_request", request(0, "10003")).length);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return results("10003").equals("0:0");
            }
        });
        AppFactory.instance().triggerEvent(app, "im_event_operate_friend_request", request(1, "10003"));
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return results("10003").equals("0:0 1:1");
            }
        });
        assertNotNull(ImFriendSDK.getInstance().checkFriendShip("10003", true, false));
        AppFactory.instance().triggerEvent(app, "im_event_operate_friend_request", request(2, "10003"));
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return results("10003").equals("0:0 1:1 2:1");
            }
        });
        assertNull(ImFriendSDK.getInstance().checkFriendShip("10003", true, false));
        // deleting someone who is not a friend fails
        AppFactory.instance().triggerEvent(app, "im_event_operate_friend_request", request(2, "10003"));
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return results("10003").equals("0:0 1:1 2:1 2:0");
            }
        });
    }
}
