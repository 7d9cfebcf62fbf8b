/*
 * Tests the IM component's app-factory side under Robolectric against a local server: that it
 * registers and signs in uid 10001, reads its org-tree settings, answers friend-operation events
 * with broadcasts, delivers birthday blessings, forwards a mall emotion through a conversation
 * picker, and picks up groups from server state. Almost every step the SDK finishes off the test
 * thread is followed by an awaited condition before the next step relies on its result. Friend
 * results are read back from the shadow application's recorded broadcasts, which build up over the
 * test, so each expected string extends the previous one.
 */
package com.nd.module_im.appFactoryComponent;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.social.audiorecorder.bean.AudioInfo;
import com.nd.app.factory.jdpxjy.LauncherActivity;
import com.nd.module_birthdaywishes.component.BirthdayWishesComponent;
import com.nd.module_emotionmall.sdk.util.EmotionForwardHelper;
import com.nd.module_im.im.activity.ChatActivity;
import com.nd.module_im.im.activity.RecentConversationActivity;
import com.nd.module_im.im.fragment.ChatFragment;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.Callable;

import localserver.LocalServer;
import nd.sdp.android.im.core.IMSDKGlobalVariable;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.friend.ImFriendSDK;
import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;

import static com.nd.module_im.ImTestSupport.await;
import static com.nd.module_im.ImTestSupport.inInbox;
import static com.nd.module_im.ImTestSupport.launch;
import static com.nd.module_im.ImTestSupport.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IMComponentTest {
    @BeforeClass
    public static void startServers() {
        // Runs once before this class's tests; each test reaches the server through the SDK, so it
        // must be up before any of them.
        LocalServer.start();
    }

    /**
     * Builds the payload of an operate-friend event. In the friend test the operate codes run 0,
     * 1, 2 and the friendship is present after 1 and gone after 2. The username is always "Third
     * User", which matches the one uid the callers pass, 10003.
     */
    static MapScriptable<String, Object> request(int op, String uid) {
        MapScriptable<String, Object> data = new MapScriptable<>();
        data.put("operate", op);
        data.put("uid", uid);
        data.put("username", "Third User");
        return data;
    }

    /** the results broadcast for the uid so far, as "op:result" */
    static String results(String uid) {
        // Walks every broadcast recorded so far and keeps only friend-result intents for this uid,
        // in the order they were sent.
        Application app = RuntimeEnvironment.getApplication();
        StringBuilder sb = new StringBuilder();
        List<Intent> intents = shadowOf(app).getBroadcastIntents();
        for (Intent i : intents) {
            if (IMComponent.ACTION_FRIEND_OP_RESULT.equals(i.getAction()) && uid.equals(i.getStringExtra("uid"))) {
                // A missing extra reads as -1, so a malformed broadcast shows up as "-1" in the
                // result string rather than being dropped.
                sb.append(i.getIntExtra("operate", -1)).append(':').append(i.getIntExtra("result", -1)).append(' ');
            }
        }
        // Entries are joined with a trailing space, which trim removes: a check answered 0
        // followed by an add answered 1 gives "0:0 1:1".
        return sb.toString().trim();
    }

    @Test
    public void componentStartsTheSdkForTheSignedInUserAndServesItsPages() {
        assertTrue(AppFactory.instance().getComponent(IMComponent.COMPONENT_ID) instanceof IMComponent);
        // 10001 is the signed-in user, and it is the sender side of every p2p_10001_...
        // conversation the other tests check.
        assertEquals(10001, IMSDKGlobalVariable.getCurrentUid());
    }

    @Test
    public void orgTreeSettingsComeFromTheOrgTreePageConfig() {
        // The expected configuration is four flags on and four off, plus the IM component id
        // passed to user-info pages as component_id.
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
        // The synchronous trigger returns an empty result array; the check's outcome arrives only
        // as a broadcast, which is awaited next.
        assertEquals(0, AppFactory.instance().triggerEventSync(app, "im_event_operate_friend_request", request(0, "10003")).length);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Before any add, the check on 10003 reports 0. In this test 0 marks a negative or
                // failed outcome and 1 a success, as the final delete of a non-friend shows.
                return results("10003").equals("0:0");
            }
        });
        // From here on the asynchronous trigger is used; the awaited broadcast is the only sign
        // that the operation finished.
        AppFactory.instance().triggerEvent(app, "im_event_operate_friend_request", request(1, "10003"));
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return results("10003").equals("0:0 1:1");
            }
        });
        // Cross-checks the broadcast against the friend SDK itself: the add must leave a
        // friendship record, and the delete below must remove it.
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

    @Test
    public void birthdayBlessingsArriveInTheBirthdayUsersInbox() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Writes a small file into the cache directory so that the audio message has a real path
        // and a non-zero length to send.
        File voice = new File(app.getCacheDir(), "blessing-voice.amr");
        try (FileOutputStream out = new FileOutputStream(voice)) {
            out.write("#!AMR voice".getBytes("UTF-8"));
        }
        assertTrue(BirthdayWishesComponent.triggerEventTextImMessagePost(app, "10002", "Happy birthday from the card"));
        // The second AudioInfo argument is 3, and it reappears as dura="3" in the delivered audio
        // message, as the assertion after the wait checks.
        assertTrue(BirthdayWishesComponent.triggerEventAudioImMessagePost(app, "10002", new AudioInfo(voice.getPath(), 3, voice.length())));
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // Both blessings are sent by the signed-in 10001, so they land in 10002's inbox
                // under conversation p2p_10001_10002. The audio entry is matched by the file name
                // inside its XML body.
                return inInbox("10002", "p2p_10001_10002", "text/plain", "Happy birthday from the card")
                        && inInbox("10002", "p2p_10001_10002", "audio/xml", "blessing-voice.amr");
            }
        });
        assertTrue(inInbox("10002", "p2p_10001_10002", "audio/xml", "dura=\"3\""));
    }

    @Test
    public void anEmotionForwardedFromTheMallArrivesInThePickedConversation() throws Exception {
        // A fully set-up activity is needed to host the picker dialog that forwarding shows.
        Activity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        IConversation to = _IMManager.instance.getConversation("10003", EntityGroupType.P2P);
        EmotionForwardHelper.INSTANCE.forwardEmotion(activity, "[bee:002]");
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The click position is the target's index in getAllConversations, so the test relies on
        // the picker listing conversations in that same order.
        int target = _IMManager.instance.getAllConversations().indexOf(to);
        dialog.getListView().performItemClick(new View(activity), target, target);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return inInbox("10003", "p2p_10001_10003", "smiley/xml", "[bee:002]");
            }
        });
    }

    @Test
    public void theLaunchersGroupChatOpensFirstAndItsTextReachesTheMembers() throws Exception {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits for the initial sync to store group 1 before the local groups are wiped
                // below.
                return MyGroups.INSTANCE.getLocalGroupByGid(1) != null;
            }
        });
        // then as on a first start whose group sync has not answered yet: the chat brings the groups up to date
        MyGroups.INSTANCE.setGroups(new java.util.ArrayList<nd.sdp.android.im.sdk.group.Group>());
        nd.sdp.android.im.contact.group.GroupFactory.getGroupOperator(RuntimeEnvironment.getApplication(), "10001").saveGroupSynRev(-1);
        // type=2 opens a group chat; with the local groups emptied, the title can only become "All
        // staff" once the chat itself has refreshed them.
        Intent intent = launch("cmp://com.nd.social.im/chat?id=1&type=2");
        // paused: the test asks the server itself
        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class, intent).setup().pause().get();
        final ChatFragment fragment = (ChatFragment) activity.getSupportFragmentManager().findFragmentByTag("chat");
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "All staff".equals(fragment.getTvTitle().getText().toString());
            }
        });
        fragment.getBottomView().getEditText().setText("hello all staff");
        fragment.getBottomView().getSendButton().performClick();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // The text must reach both other members of grp_1, 10002 and 10003.
                return inInbox("10002", "grp_1", "text/plain", "hello all staff") && inInbox("10003", "grp_1", "text/plain", "hello all staff");
            }
        });
    }

    @Test
    public void aGroupCreatedOnTheServerShowsOnTheNextImScreen() throws Exception {
        // The first chat-list screen triggers the initial group sync; the wait confirms that group
        // 1 has been stored.
        Robolectric.buildActivity(RecentConversationActivity.class, launch("cmp://com.nd.social.im/chat_list")).setup().pause();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return MyGroups.INSTANCE.getLocalGroupByGid(1) != null;
            }
        });
        // Group 951 is created on the server only after that sync has finished, so the first sync
        // cannot have brought it in.
        post("groups", "{\"gid\":951,\"group_name\":\"made later\",\"members\":[\"10001\",\"10002\"]}");
        // No sync is called directly, so group 951 can appear locally only through opening this
        // second chat-list screen.
        Robolectric.buildActivity(RecentConversationActivity.class, launch("cmp://com.nd.social.im/chat_list")).setup().pause();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return MyGroups.INSTANCE.getLocalGroupByGid(951) != null;
            }
        });
    }
}
