/*
 * Exercises DentryApi against the local server: resolving the root and folders, finding a file by
 * md5, moving and deleting dentries, paged child listing, and FileCreateObservable. Folders and
 * files are looked up by path, then checked again through id lookups and child lists, so that the
 * calls agree with one another. RxJava hooks changed by a test are reset after it.
 */
package com.nd.android.sdp.netdisk.sdk.netdisklist.impl;

import android.os.Looper;

import com.nd.android.sdp.netdisk.sdk.NetDiskManager;
import com.nd.android.sdp.netdisk.sdk.api.FileCreateObservable;
import com.nd.android.sdp.netdisk.sdk.api.NetDiskRemoteApi;
import com.nd.android.sdp.netdisk.sdk.common.util.NetDiskDaoManager;
import com.nd.android.sdp.netdisk.sdk.model.result.file.ResultPostCreateFile;
import com.nd.android.sdp.netdisk.sdk.netdisklist.DentryApi;
import com.nd.android.sdp.netdisk.sdk.netdisklist.bean.NetDiskDentry;
import com.nd.smartcan.content.CsManager;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import localserver.LocalServer;
import rx.observers.TestSubscriber;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DentryApiImplTest {
    /**
     * Taken from the NetDiskManager singleton when each test instance is created.
     */
    private final DentryApi api = NetDiskManager.INSTANCE.getNetDiskListService();

    @BeforeClass
    public static void startServers() {
        LocalServer.start();
    }

    @After
    public void tearDown() {
        RxJavaHooks.reset();
    }

    @Test
    public void foldersAndFilesAreFoundCreatedMovedAndDeleted() throws Exception {
        NetDiskDentry root = api.getRootDentry();
        assertTrue(NetDiskDaoManager.isRootDentry(root));
        NetDiskDentry dir = api.getDentryWithPath(root.getId(), "Docs");
        // Reading the folder back by the id from the path lookup must give the same name, which
        // ties path lookup to id lookup.
        assertEquals("Docs", api.getDentry(dir.getId()).getName());

        // a file the content service holds already: found by its md5 and created in the folder
        Map<?, ?> stored = new ClientResource(CsManager.getHost() + "v0.1/upload?name=a.txt").post("hello disk", Map.class);
        NetDiskDentry file = api.findDentry((String) stored.get("md5"), "a.txt", dir);
        // Downloading by the new dentry id must give the uploaded text, so the dentry points at
        // the stored content.
        assertEquals("hello disk", new ClientResource(CsManager.getDownCsUrlByRangeDen(file.getDentryId())).get(String.class));
        assertEquals(dir.getId(), file.getParentId());
        // An md5 the content service does not hold gives null rather than a dentry.
        assertNull(api.findDentry("0123456789abcdef0123456789abcdef", "b.txt", dir));

        NetDiskDentry other = api.getDentryWithPath(root.getId(), "Other");
        api.moveDentry(file, other.getId());
        assertTrue(api.listChildren(dir.getId()).isEmpty());
        // Relies on NetDiskDentry equality between the moved object and the listed child.
        assertEquals(file, api.listChildren(other.getId()).get(0));

        api.deleteDentry(file);
        assertTrue(api.listChildren(other.getId()).isEmpty());
        api.deleteDentry(dir);
        // Once the folder is deleted, reading it by id must throw ResourceException with status
        // 404.
        try {
            api.getDentry(dir.getId());
            fail("folder deleted");
        } catch (ResourceException expected) {
            assertEquals(404, expected.getStatus().getCode());
        }
    }

    @Test
    public void childrenAreListedInPagesOf200ByUpdateTime() throws Exception {
        NetDiskDentry dir = api.getDentryWithPath(0, "Many");
        // 205 is one full page of 200 plus 5, so listChildren must fetch a second page and join it
        // to the first. Names f0 to f204 come back in creation order, oldest first.
        for (int i = 0; i < 205; i++) {
            NetDiskRemoteApi.createFile("obj-" + i, dir.getId(), "f" + i);
        }
        List<NetDiskDentry> children = api.listChildren(dir.getId());
        assertEquals(205, children.size());
        for (int i = 0; i < children.size(); i++) {
            assertEquals("f" + i, children.get(i).getName());
        }
    }

    @Test
    public void fileCreateObservableDeliversTheNewFileOnTheMainThread() {
        // Work on the new-thread scheduler runs inline; delivery to the main thread still waits
        // for the looper idle below.
        RxJavaHooks.setOnNewThreadScheduler(s -> Schedulers.immediate());
        TestSubscriber<ResultPostCreateFile> subscriber = new TestSubscriber<>();
        FileCreateObservable.createFileObservable("obj-x", 0, "x.pdf").subscribe(subscriber);
        shadowOf(Looper.getMainLooper()).idle();
        subscriber.assertNoErrors();
        assertEquals("x.pdf", subscriber.getOnNextEvents().get(0).getName());
        // The last onNext must arrive on the main looper's thread.
        assertEquals(Looper.getMainLooper().getThread(), subscriber.getLastSeenThread());
    }
}
