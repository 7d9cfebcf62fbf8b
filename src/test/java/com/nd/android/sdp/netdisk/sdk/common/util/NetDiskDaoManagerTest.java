/*
 * Runs real uploads and downloads through NetDiskDaoManager against the local server. Listener
 * serves as both an upload and a download callback: it keeps the last progress value and the
 * result or error, and releases a latch when the transfer ends either way, so each test waits on
 * await before checking. The first test also checks the quick upload by md5, stopTask, and the
 * transmit service's task rows for both transfers. The second test checks that a download of an
 * unknown dentry ends in failure.
 */
package com.nd.android.sdp.netdisk.sdk.common.util;

import com.nd.android.sdp.netdisk.sdk.NetDiskManager;
import com.nd.android.sdp.netdisk.sdk.transmit.TransmitService;
import com.nd.smartcan.content.base.bean.Dentry;
import com.nd.smartcan.content.obj.listener.IDownLoadProcessListener;
import com.nd.smartcan.content.obj.listener.IUploadProcessListener;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import localserver.LocalServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NetDiskDaoManagerTest {

    @BeforeClass
    public static void startServers() {
        LocalServer.start();
    }

    /** records the last progress and the result of a transfer */
    static class Listener implements IUploadProcessListener, IDownLoadProcessListener {
        /**
         * Count of 1: whichever of the success or failure callbacks comes first releases waiters.
         */
        final CountDownLatch done = new CountDownLatch(1);
        /**
         * Overwritten by each progress callback, so it holds the last value reported.
         */
        long current;
        Object result;
        Exception error;

        public void onNotifyBeginExecute(String remote, String local, boolean download) {
        }

        public void onNotifyProgress(String remote, String local, boolean download, long current, long total) {
            this.current = current;
        }

        public void onNotifyPostExecute(String remote, String local, boolean download, Object result) {
            this.result = result;
            done.countDown();
        }

        public void onNotifyPostFail(String remote, String local, boolean download, Exception e) {
            error = e;
            done.countDown();
        }

        void await() throws InterruptedException {
            // Waits up to 10 seconds and fails the assertion on timeout, so a transfer that never
            // ends cannot hang the test.
            assertTrue(done.await(10, TimeUnit.SECONDS));
        }
    }

    @Test
    public void aFileIsUploadedToTheUsersFolderAndDownloadedByIdWithProgress() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        File local = new File(dir, "notes.txt");
        Files.write(local.toPath(), "net disk bytes".getBytes(StandardCharsets.UTF_8));

        Listener up = new Listener();
        // uploadFile returns a task id, which must not be empty.
        assertFalse(NetDiskDaoManager.uploadFile(local.getPath(), "notes.txt", up).isEmpty());
        up.await();
        Dentry stored = (Dentry) up.result;
        assertEquals("/netdisk/10001/notes.txt", stored.getPath());
        // The last progress equals the whole file: "net disk bytes" is 14 bytes in UTF-8.
        assertEquals(local.length(), up.current);
        // A quick upload by the stored md5 under a new name must return a dentry with the same
        // md5.
        assertEquals(stored.getINode().getMd5(), NetDiskDaoManager.quickUploadByMd5(stored.getINode().getMd5(), "copy.txt").getINode().getMd5());

        File target = new File(dir, "down/notes.txt");
        Listener down = new Listener();
        String task = NetDiskDaoManager.downloadFile(7, stored.getDentryId().toString(), target.getPath(), down);
        down.await();
        assertEquals("net disk bytes", new String(Files.readAllBytes(target.toPath()), StandardCharsets.UTF_8));
        // stopTask gives false both for a finished task and for an empty id.
        assertFalse(NetDiskDaoManager.stopTask(task));
        assertFalse(NetDiskDaoManager.stopTask(""));

        // Only rows whose local path (index 1) belongs to this test are counted, since the table
        // may hold rows from other tests; each must be in STATE_DONE.
        int done = 0;
        for (String[] t : NetDiskManager.INSTANCE.getTransmitService().getTasks()) {
            if (t[1].equals(local.getPath()) || t[1].equals(target.getPath())) {
                assertEquals(TransmitService.STATE_DONE, t[2]);
                done++;
            }
        }
        assertEquals(2, done);
    }

    @Test
    public void aDownloadOfAMissingFileFails() throws Exception {
        Listener down = new Listener();
        File target = new File(RuntimeEnvironment.getApplication().getFilesDir(), "missing.bin");
        // No file exists on the server under this dentry id, so the listener must end through
        // onNotifyPostFail.
        NetDiskDaoManager.downloadFile(8, "00000000-0000-0000-0000-000000000001", target.getPath(), down);
        down.await();
        assertTrue(down.error != null);
    }
}
