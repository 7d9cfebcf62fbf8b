package com.nd.module_im.im.widget.chat_listitem.item_presenter.impl;

import android.app.Activity;

import com.nd.android.sdp.dm.pojo.IDownloadInfo;
import com.nd.module_im.viewInterface.chat.display.IDownloadDisplay;
import com.nd.module_im.viewInterface.chat.display.IUploadDisplay;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import localserver.LocalServer;
import nd.sdp.android.im.core.im.messageImpl.SDPMessageFactory;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;
import nd.sdp.android.im.sdk.im.enumConst.MessageStatus;
import nd.sdp.android.im.sdk.im.message.IFileMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import static com.nd.module_im.ImTestSupport.await;
import static com.nd.module_im.ImTestSupport.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BaseItemFileManagerTest {
    /** records what the item shows, as words */
    static final class Display implements IDownloadDisplay, IUploadDisplay {
        final List<String> shown = new ArrayList<>();
        File file;

        @Override
        public void showDownloadPrepare() {
            shown.add("prepare");
        }

        @Override
        public void showDownloading(long current, long total, long speedPerSecond) {
            shown.add("downloading");
        }

        @Override
        public void showDownloadPause(IDownloadInfo info) {
            shown.add("paused");
        }

        @Override
        public void showDownloadFailed() {
            shown.add("download failed");
        }

        @Override
        public void showDownloadSuccess(File f) {
            file = f;
            shown.add("downloaded");
        }

        @Override
        public void showUploading(long transmitted, long total) {
            shown.add("uploading");
        }

        @Override
        public void showUploadFail() {
            shown.add("upload failed");
        }

        @Override
        public void showUploadSuccess(String localPath) {
            shown.add("uploaded");
        }

        String last() {
            return shown.isEmpty() ? "" : shown.get(shown.size() - 1);
        }
    }

    @BeforeClass
    public static void startServers() {
        LocalServer.start();
    }

    static File localFile(Activity activity, String name, String body) throws Exception {
        File file = new File(activity.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(body.getBytes("UTF-8"));
        }
        return file;
    }

    static void awaitShown(final Display display, final String what) throws Exception {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return display.last().equals(what);
            }
        });
    }

    @Test
    public void sentFileShowsItsUploadAndAReceivedOneDownloadsThroughTheDownloadManager() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final IConversation conversation = _IMManager.instance.getConversation("10002", EntityGroupType.P2P);
        final ISDPMessage sent = SDPMessageFactory.createFileMessage(localFile(activity, "report.txt", "quarterly report"));
        conversation.sendMessage(sent);
        final Display up = new Display();
        BaseItemFileManager sender = new BaseItemFileManager(activity, up, up, true);
        sender.setData(sent, ((IFileMessage) sent).getFile());
        sender.showLayout();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return sent.getStatus() == MessageStatus.SEND_SUCCESS || up.shown.contains("uploading");
            }
        });
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return sent.getStatus() == MessageStatus.SEND_SUCCESS;
            }
        });
        sender.showLayout();
        assertEquals("uploaded", up.last());
        sender.destroy();

        // the other side sends the same stored file back: it is downloaded
        post("conversations/" + conversation.getConversationId() + "/messages", "{\"sender\":\"10002\",\"content_type\":\"file/xml\",\"content\":"
                + org.json.JSONObject.quote(sent.getRawMessage().replace("report.txt", "copy.txt")) + "}");
        _IMManager.instance.pollMessages();
        ISDPMessage received = conversation.getEarlierMessages(null, 1).get(0);
        Display down = new Display();
        BaseItemFileManager receiver = new BaseItemFileManager(activity, down, down, false);
        receiver.setData(received, ((IFileMessage) received).getFile());
        receiver.showLayout();
        awaitShown(down, "prepare");
        receiver.download(false);
        awaitShown(down, "downloaded");
        assertEquals("quarterly report", new String(Files.readAllBytes(down.file.toPath()), "UTF-8"));
        assertTrue(down.shown.contains("downloading"));
        receiver.destroy();

        // a file the content service does not have fails to download
        post("conversations/" + conversation.getConversationId() + "/messages", "{\"sender\":\"10002\",\"content_type\":\"file/xml\",\"content\":"
                + org.json.JSONObject.quote("<file src=\"9b2e0c1a-0000-0000-0000-000000000000\" name=\"lost.txt\" size=\"4\" md5=\"x\"/>") + "}");
        _IMManager.instance.pollMessages();
        ISDPMessage lost = conversation.getEarlierMessages(null, 1).get(0);
        Display failed = new Display();
        BaseItemFileManager lostItem = new BaseItemFileManager(activity, failed, failed, false);
        lostItem.setData(lost, ((IFileMessage) lost).getFile());
        lostItem.download(false);
        awaitShown(failed, "download failed");
        lostItem.destroy();
    }

    @Test
    public void failedUploadShowsTheFailureAndItsIconSendsAgain() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // the server no longer has the conversation: no upload token, so the upload fails
        final IConversation group = _IMManager.instance.getConversation("10098", EntityGroupType.P2P);
        new com.nd.smartcan.core.restful.ClientResource("http://127.0.0.1:" + LocalServer.start() + "/im/conversations/"
                + group.getConversationId()).delete(String.class);
        final ISDPMessage sent = SDPMessageFactory.createFileMessage(localFile(activity, "plan.txt", "plan"));
        group.sendMessage(sent);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return sent.getStatus() == MessageStatus.SEND_FAIL;
            }
        });
        Display up = new Display();
        BaseItemFileManager item = new BaseItemFileManager(activity, up, up, true);
        item.setData(sent, ((IFileMessage) sent).getFile());
        item.showLayout();
        assertEquals("upload failed", up.last());
        item.doOnFailedIconClicked();
        assertEquals(MessageStatus.SEND_SENDING, sent.getStatus());
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return sent.getStatus() == MessageStatus.SEND_FAIL;
            }
        });
        item.destroy();
    }
}
