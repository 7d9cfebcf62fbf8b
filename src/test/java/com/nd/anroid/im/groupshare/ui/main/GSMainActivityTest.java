package com.nd.anroid.im.groupshare.ui.main;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.nd.android.im.filecollection.sdk.imcommon.domainModel.tenant.ITenant;
import com.nd.smartcan.appfactory.AppFactory;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import localserver.LocalServer;
import rx.plugins.RxJavaHooks;

import static com.nd.anroid.im.groupshare.GroupShareTestSupport.addFolder;
import static com.nd.anroid.im.groupshare.GroupShareTestSupport.imKnowsGroups;
import static com.nd.anroid.im.groupshare.GroupShareTestSupport.imProvidersInThisApp;
import static com.nd.anroid.im.groupshare.GroupShareTestSupport.tenant;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GSMainActivityTest {

    @BeforeClass
    public static void startServers() {
        LocalServer.start();
    }

    @After
    public void tearDown() {
        RxJavaHooks.reset();
    }

    /**
     * Fails unless the page starts GSMainActivity, and returns the RecyclerView that is the first
     * child of the content view.
     */
    private static RecyclerView open(String page) {
        AppFactory.instance().goPage(RuntimeEnvironment.getApplication(), page);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GSMainActivity.class.getName(), intent.getComponent().getClassName());
        GSMainActivity activity = Robolectric.buildActivity(GSMainActivity.class, intent).setup().get();
        // Idling delivers the main-thread work queued during setup, which fills the adapter before
        // the caller counts its items.
        shadowOf(Looper.getMainLooper()).idle();
        return (RecyclerView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void theGroupSharePageListsTheRootAndTheDirPageAFolder() throws Exception {
        imKnowsGroups();
        ITenant tenant = tenant(77);
        // The folder is created first so that its entity ID can parent the two inner files.
        long folder = addFolder(tenant, "Docs").getEntityID();
        tenant.getDirHttpOperator().addFile(0, "a.txt", "d-a", 1, false);
        tenant.getDirHttpOperator().addFile(folder, "inner.txt", "d-i", 1, false);
        tenant.getDirHttpOperator().addFile(folder, "inner2.txt", "d-j", 1, false);

        // The root holds the Docs folder and a.txt (2 items), and the folder page holds inner.txt
        // and inner2.txt (also 2).
        assertEquals(2, open("cmp://com.nd.sdp.component.groupshareplug-in/groupshare?gid=77").getAdapter().getItemCount());
        assertEquals(2, open("cmp://com.nd.sdp.component.groupshareplug-in/jump_to_specific_dir?bizId=77&entityId=" + folder)
                .getAdapter().getItemCount());
        // After the folder page has been opened, the test expects the folder's two children in the
        // local entity store.
        assertEquals(2, tenant.getEntityDbOperator().getChildren(folder).size());
    }

    @Test
    public void theLaunchersGroupShareListsTheFilesOfARealGroupBeforeAnyImScreen() throws Exception {
        // Only re-registers the IM providers with this app; no groups are seeded, so group 1 must
        // come from the IM component's own conversation data.
        imProvidersInThisApp();
        // Waits until the group conversation provider answers for group 1; the tenant lookup below
        // depends on that data.
        com.nd.module_im.ImTestSupport.await(() -> AppFactory.instance().getDataCenter()
                .getKvProvider("com.nd.social.im.GroupConvInfo").getString("1") != null);
        tenant(1).getDirHttpOperator().addFile(0, "staff-plan.txt", "d-staff", 1, false);
        Intent intent = com.nd.module_im.ImTestSupport.launch("cmp://com.nd.sdp.component.groupshareplug-in/groupshare?gid=1");
        GSMainActivity activity = Robolectric.buildActivity(GSMainActivity.class, intent).setup().get();
        RecyclerView list = (RecyclerView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // Polls until the one added file appears, because loading here runs off the calling
        // thread.
        com.nd.module_im.ImTestSupport.await(() -> list.getAdapter().getItemCount() == 1);
    }
}
