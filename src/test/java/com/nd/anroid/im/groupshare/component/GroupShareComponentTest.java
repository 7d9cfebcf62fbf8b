/*
 * Drives the group-share component only through the app factory: a synchronous event registers an
 * uploaded file in a group's share, key-value providers in the data center hand out download
 * tokens and content-service names, and asynchronous events delete a file and dismiss a group.
 * LocalServer starts once for the class. Before each test, imKnowsGroups seeds groups 70..79 and
 * makes Rx IO work run on the calling thread. After each test, the Rx hooks are reset. Each test
 * works on its own group ID.
 */
package com.nd.anroid.im.groupshare.component;


import com.nd.android.im.filecollection.sdk.imcommon.basicService.IEntityBean;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.tenant.ITenant;
import com.nd.anroid.im.groupshare.sdk.GroupShareSDK;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.content.base.bean.Dentry;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import localserver.LocalServer;
import rx.plugins.RxJavaHooks;

import static com.nd.anroid.im.groupshare.GroupShareTestSupport.imKnowsGroups;
import static com.nd.anroid.im.groupshare.GroupShareTestSupport.tenant;
import static com.nd.anroid.im.groupshare.GroupShareTestSupport.upload;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GroupShareComponentTest {
    /**
     * The factory's event bus and data center are the component's only entry points in these
     * tests.
     */
    private final AppFactory factory = AppFactory.instance();

    @BeforeClass
    public static void startServers() {
        LocalServer.start();
    }

    @Before
    public void setUp() throws Exception {
        // Runs before every test because Robolectric gives each test a new application, whose IM
        // data must be synced again.
        imKnowsGroups();
    }

    @After
    public void tearDown() {
        // Removes the immediate IO scheduler that imKnowsGroups installs, so later tests get the
        // normal schedulers back.
        RxJavaHooks.reset();
    }

    /**
     * Registers the dentry in the share's root (parent_id 0) and returns the result map of the
     * first handler. The assertions below read retCode 0 as success and -1 as failure. gid is an
     * Object so a test can pass any group.
     */
    private MapScriptable register(Dentry dentry, Object gid) {
        MapScriptable<String, Object> param = new MapScriptable<>();
        param.put("dentry", dentry);
        param.put("gid", gid);
        param.put("parent_id", 0);
        param.put("is_secret", 0);
        param.put("is_override", 1);
        return factory.triggerEventSync(RuntimeEnvironment.getApplication(), "group_share_event_register_file", param)[0];
    }

    @Test
    public void anUploadedFileIsRegisteredInTheGroupsShareWithItsTokenAndServiceName() throws Exception {
        Dentry dentry = upload("plan.txt", "the plan");
        assertEquals(0, register(dentry, 71L).get("retCode"));
        // A second registration of the same dentry still returns 0, and the root check below finds
        // a single entry, not two.
        assertEquals(0, register(dentry, 71L).get("retCode"));
        List<IEntityBean> root = tenant(71).getDirHttpOperator().getChildren(0, 0, 50);
        assertEquals(1, root.size());
        assertEquals(dentry.getDentryId().toString(), root.get(0).getDentryID());
        // Group 99 is outside the seeded 70..79, so registration is refused with -1.
        assertEquals(-1, register(dentry, 99L).get("retCode"));

        // The token provider is keyed by a JSON string of group, request type and dentry ID, and
        // it answers with JSON whose token starts with "gs-".
        String token = factory.getDataCenter().getKvProvider("com.nd.sdp.component.groupshareplug-in.TokenTaker")
                .getString("{\"gid\":71,\"type\":\"DOWNLOAD_ID\",\"dentry_id\":\"" + dentry.getDentryId() + "\"}");
        assertTrue(token.contains("\"token\":\"gs-"));
        // The service name follows the group type: 71 is an ordinary group and gets group_share,
        // while 75, seeded with group_type 1, gets dept_share.
        assertEquals("group_share", factory.getDataCenter().getKvProvider("com.nd.sdp.component.groupshareplug-in.ServiceNameTaker").getString("71"));
        assertEquals("dept_share", factory.getDataCenter().getKvProvider("com.nd.sdp.component.groupshareplug-in.ServiceNameTaker").getString("75"));

    }

    @Test
    public void aDismissedGroupLosesItsShareAndDeletedFilesLeaveTheStore() throws Exception {
        ITenant tenant = tenant(72);
        final List<Long> dismissed = new ArrayList<>();
        GroupShareSDK.getInstance().addEventListener(dismissed::add);
        // The file is added on the server and also saved in the local entity store, so the delete
        // event has a stored row to remove.
        IEntityBean file = tenant.getDirHttpOperator().addFile(0, "x.doc", "d-1", 3, false);
        tenant.getEntityDbOperator().save(file);

        MapScriptable<String, Object> delete = new MapScriptable<>();
        delete.put("gid", "72");
        delete.put("entity_id", file.getEntityID());
        factory.triggerEvent(RuntimeEnvironment.getApplication(), "im_event_group_share_delete_file", delete);
        // This is checked right after the asynchronous triggerEvent, so the test relies on the
        // delete reaching the local store before the call returns.
        assertTrue(tenant.getEntityDbOperator().getChildren(0).isEmpty());

        MapScriptable<String, Object> param = new MapScriptable<>();
        param.put("gid", "72");
        factory.triggerEvent(RuntimeEnvironment.getApplication(), "im_event_group_dismissed", param);
        // The listener's last ID must be 72, and the SDK must no longer hold a tenant for that
        // group.
        assertEquals(72L, (long) dismissed.get(dismissed.size() - 1));
        assertNull(GroupShareSDK.getInstance().getTenantByBizID(72));
    }
}
