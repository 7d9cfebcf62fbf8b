/*
 * Posts group 901 to the local server, syncs it and clicks its avatar. It checks that the settings
 * page opens for that group, shows the user's role once loaded, and updates the role after a pick
 * in the role dialog. A click on group id "0" must start nothing.
 */
package com.nd.module_im.group.setting.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.module_im.R;
import com.nd.module_im.viewInterface.common.GroupAvatarManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import localserver.LocalServer;
import nd.sdp.android.im.contact.group.GroupInnerUtil;

import static com.nd.module_im.ImTestSupport.await;
import static com.nd.module_im.ImTestSupport.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GroupSettingActivityTest {
    @BeforeClass
    public static void startServers() {
        LocalServer.start();
    }

    @Test
    public void groupAvatarOpensTheSettingsWithTheRoleAndARoleChangeReloads() throws Exception {
        post("groups", "{\"gid\":901,\"group_name\":\"team\",\"members\":[\"10001\",\"10002\"]}");
        // Blocking on the update observable makes sure group 901 is stored locally before the
        // avatar click looks it up.
        new GroupInnerUtil().updateGroups(RuntimeEnvironment.getApplication(), "10001").toBlocking().lastOrDefault(null);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new GroupAvatarManager(0).clickAvatar(host, "901", null);
        Intent intent = shadowOf(host).getNextStartedActivity();
        // The id is passed to clickAvatar as the string "901" but arrives in the intent as a long
        // extra.
        assertEquals(901, intent.getLongExtra("group_id", 0));
        final GroupSettingActivity settings = Robolectric.buildActivity(DefaultGroupSettingActivity.class, intent).setup().get();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                TextView role = (TextView) settings.findViewById(R.id.im_chat_group_role);
                // The post lists 10001 only as a member, so the loaded role text reads member.
                return role != null && role.getText().toString().equals("My role: member");
            }
        });
        assertEquals(View.VISIBLE, settings.findViewById(R.id.llContent).getVisibility());

        settings.findViewById(R.id.im_chat_group_role).performClick();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        MaterialDialog roles = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Item 1 of the role list is "admin"; after clicking it, the awaited text confirms that
        // the settings page reloaded the role.
        assertEquals("admin", roles.getListView().getAdapter().getItem(1).toString());
        roles.getListView().performItemClick(new View(settings), 1, 1);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                TextView role = (TextView) settings.findViewById(R.id.im_chat_group_role);
                return role != null && role.getText().toString().equals("My role: admin");
            }
        });

        // With id "0" no activity is started, so the next started activity is null.
        new GroupAvatarManager(0).clickAvatar(host, "0", null);
        assertTrue(shadowOf(host).getNextStartedActivity() == null);
    }
}
