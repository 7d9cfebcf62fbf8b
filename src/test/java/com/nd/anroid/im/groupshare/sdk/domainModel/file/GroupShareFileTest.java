/*
 * Follows a group-share file from upload to download against the local server. A text file is
 * uploaded to the content service, added to group 76's share and wrapped in GroupShareFile. The
 * test then checks the download token, the download URL, the downloaded bytes and the stored
 * progress, followed by per-group service names and config values. imKnowsGroups runs inside the
 * test, before the tenant lookup that needs the synced groups, and tearDown resets the Rx hooks it
 * sets.
 */
package com.nd.anroid.im.groupshare.sdk.domainModel.file;

import com.nd.android.im.filecollection.sdk.imcommon.basicService.IEntityBean;
import com.nd.android.im.filecollection.sdk.transferer.download.DownloadProgress;
import com.nd.anroid.im.groupshare.sdk.baseService.GroupShareConfig;
import com.nd.anroid.im.groupshare.sdk.domainModel.tenant.GSTenant;
import com.nd.smartcan.content.base.bean.Dentry;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import localserver.LocalServer;
import rx.plugins.RxJavaHooks;

import static com.nd.anroid.im.groupshare.GroupShareTestSupport.imKnowsGroups;
import static com.nd.anroid.im.groupshare.GroupShareTestSupport.tenant;
import static com.nd.anroid.im.groupshare.GroupShareTestSupport.upload;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GroupShareFileTest {

    @BeforeClass
    public static void startServers() {
        LocalServer.start();
    }

    @After
    public void tearDown() {
        RxJavaHooks.reset();
    }

    @Test
    public void aGroupFileDownloadsWithTheGroupsTokenFromItsService() throws Exception {
        imKnowsGroups();
        GSTenant tenant = (GSTenant) tenant(76);
        Dentry dentry = upload("minutes.txt", "group minutes");
        // The size 13 is the byte length of "group minutes" (5 + 1 + 7).
        IEntityBean bean = tenant.getDirHttpOperator().addFile(0, "minutes.txt", dentry.getDentryId().toString(), 13, false);
        GroupShareFile file = new GroupShareFile(RuntimeEnvironment.getApplication(), tenant.getRootDir(), bean, tenant,
                tenant.getEntityDbOperator());

        assertTrue(file.getDownloadAuthInfoObservable().toBlocking().single().token.startsWith("gs-"));
        assertTrue(file.getDownloadUrl().contains("serviceName=group_share"));
        // last() blocks until the download observable completes and yields its final progress,
        // whose local path holds the written file.
        DownloadProgress done = file.getDownloadObservable(RuntimeEnvironment.getApplication()).toBlocking().last();
        assertEquals(DownloadProgress.STATE_FINISHED, done.getState());
        assertEquals("group minutes", new String(Files.readAllBytes(Paths.get(done.getLocalPath())), StandardCharsets.UTF_8));
        // A progress lookup made after the download has finished still reports the finished state,
        // so that state outlives the observable.
        assertEquals(DownloadProgress.STATE_FINISHED, file.getDownloadProgress(RuntimeEnvironment.getApplication()).getState());

        assertEquals("dept_share", ((GSTenant) tenant(75)).getCSServiceName());
        // The database file name carries the signed-in user's ID, 10001, one of the members seeded
        // in every group.
        assertTrue(GroupShareConfig.getInstance().getDbFilePath().endsWith("group_share_10001.db"));
        assertTrue(GroupShareConfig.getInstance().isNetDiskComponentAvailable());
    }
}
