/*
 * Tests the member-selection page as a caller starts it. open() launches it from a plain host
 * activity and rebuilds it from the intent the host recorded. One test makes 10002 and 10003
 * recent contacts, adds component entries through a key-value provider, ticks both rows and checks
 * which uids come back. The other opens the role picker and checks the role name returned with the
 * result. Views are found by type and position under the content root rather than by id, so a
 * layout reorder changes which view each index reaches.
 */
package com.nd.module_im.group.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.module_im.R;
import com.nd.module_im.group.roles.action.RoleSelectAction;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import localserver.LocalServer;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;
import nd.sdp.android.im.core.im.messageImpl.SDPMessageFactory;

import static com.nd.module_im.ImTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SelectMemberActivityTest {
    @BeforeClass
    public static void startServers() {
        LocalServer.start();
    }

    /**
     * The singleton 10003 list is the uid set that, as the first test shows, cannot be ticked. The
     * filter selects the key-value provider whose filter matches, and RoleSelectAction is passed
     * as an extra action class by name.
     */
    private static SelectMemberActivity open(String filter) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SelectMemberActivity.start(host, new ArrayList<>(Collections.singletonList("10003")), filter,
                new ArrayList<>(Collections.singletonList(RoleSelectAction.class.getName())), 7);
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(SelectMemberActivity.class, intent).setup().get();
    }

    /**
     * Counts only direct children of the given type, so index 1 skips the first match and returns
     * the second. The post-decrement compares before counting down. Nested views are not searched,
     * and null is returned when there are too few matches.
     */
    private static <T extends View> T find(ViewGroup group, Class<T> type, int index) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (type.isInstance(group.getChildAt(i)) && index-- == 0) {
                return type.cast(group.getChildAt(i));
            }
        }
        return null;
    }

    @Test
    public void recentContactsAndComponentEntriesAreOfferedAndTheTickedUidsReturned() throws Exception {
        // The provider's filter "im_select_test" matches the filter string that open is given
        // below.
        AppFactory.instance().getDataCenter().addKvDataProvider(new SelectItems());
        // Sending one message to each of 10002 and 10003 makes both recent contacts, which is why
        // the recent list must reach two rows.
        _IMManager.instance.getConversation("10002", EntityGroupType.P2P).sendMessage(SDPMessageFactory.createTextMessage("hi"));
        _IMManager.instance.getConversation("10003", EntityGroupType.P2P).sendMessage(SDPMessageFactory.createTextMessage("yo"));
        final SelectMemberActivity select = open("im_select_test");
        final ViewGroup root = (ViewGroup) ((ViewGroup) select.findViewById(android.R.id.content)).getChildAt(0);
        final ListView recent = find(root, ListView.class, 0);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The first child of the root holds the entry row, which must show the org tree
                // and the one titled provider entry.
                return recent.getCount() == 2 && ((LinearLayout) root.getChildAt(0)).getChildCount() == 2;
            }
        });
        // the org tree (visible in this app's config) comes first; the entry without a title is skipped
        assertEquals("Organisation", ((TextView) ((LinearLayout) root.getChildAt(0)).getChildAt(0)).getText().toString());
        // The titled entry's text comes from the titleResId in the provider's JSON.
        assertEquals(select.getString(R.string.im_chat_group), ((TextView) ((LinearLayout) root.getChildAt(0)).getChildAt(1)).getText().toString());
        // both are tapped; 10003 may not be ticked
        shadowOf(recent).performItemClick(0);
        shadowOf(recent).performItemClick(1);
        // The second button confirms the selection. The result holds only 10002 because 10003 was
        // passed in as not tickable.
        find(root, Button.class, 1).performClick();
        assertEquals(Collections.singletonList("10002"), shadowOf(select).getResultIntent().getStringArrayListExtra(SelectMemberActivity.RESULT_UIDS));
    }

    @Test
    public void roleSelectLoadsTheRoleTemplatesAndReturnsThePickedRole() throws Exception {
        // A null filter means no provider entries; only the first button is used here, which opens
        // the role action.
        final SelectMemberActivity select = open(null);
        ViewGroup root = (ViewGroup) ((ViewGroup) select.findViewById(android.R.id.content)).getChildAt(0);
        find(root, Button.class, 0).performClick();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() instanceof MaterialDialog && ((MaterialDialog) ShadowDialog.getLatestDialog()).getListView() != null
                        && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        MaterialDialog roles = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Position 1 of the role list must be "admin", the same template position the
        // group-settings test relies on.
        assertEquals("admin", roles.getListView().getAdapter().getItem(1).toString());
        roles.getListView().performItemClick(new View(select), 1, 1);
        // Picking a role both sets the result extra and finishes the page.
        assertEquals("admin", shadowOf(select).getResultIntent().getStringExtra(SelectMemberActivity.RESULT_ROLE_NAME));
        assertEquals(true, select.isFinishing());
    }

    /**
     * Registered under the filter that the first test passes to open, so the page reads its
     * entries only in that test.
     */
    static final class SelectItems extends KvDataProviderBase {
        @Override
        public String getProviderName() {
            return "im_select_test_provider";
        }

        @Override
        public List<String> getProviderFilter() {
            return Collections.singletonList("im_select_test");
        }

        @Override
        public String getString(String key) {
            // Only the key "GetContactSelectItem" returns data. The second JSON entry has no
            // titleResId, which is why the page shows a single provider entry next to the org
            // tree.
            return "GetContactSelectItem".equals(key) ? "[{\"cmp\":\"cmp://com.nd.social.im/chat_list\",\"titleResId\":"
                    + R.string.im_chat_group + "},{\"cmp\":\"cmp://x/y\"}]" : null;
        }
    }
}
