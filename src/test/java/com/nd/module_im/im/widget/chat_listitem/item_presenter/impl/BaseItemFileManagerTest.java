/*
 * Robolectric test that drives a chat screen against a local server through a whole file-message
 * cycle. A file message is sent, and its row's state line is read while sending and again after
 * success. A copy is then posted back as an incoming message and tapped to download. Last, a send
 * to a conversation deleted on the server fails and is retried by a tap. The helpers read the
 * final row of the chat list and the final message held by the adapter, and every check polls with
 * await because sending and receiving finish asynchronously.
 */
package com.nd.module_im.im.widget.chat_listitem.item_presenter.impl;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.module_im.R;
import com.nd.module_im.im.activity.ChatPageTest;
import com.nd.module_im.im.fragment.ChatFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import localserver.LocalServer;
import nd.sdp.android.im.core.im.messageImpl.SDPMessageFactory;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.enumConst.MessageStatus;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import static com.nd.module_im.ImTestSupport.await;
import static com.nd.module_im.ImTestSupport.layOut;
import static com.nd.module_im.ImTestSupport.post;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BaseItemFileManagerTest {
    @BeforeClass
    public static void startServers() {
        // The local server is started once before the tests; the test body calls start() again
        // only to build a URL from the value it returns.
        LocalServer.start();
    }

    /**
     * Writes body as UTF-8 into the activity's files directory, replacing any file of that name;
     * the stream is closed by try-with-resources before the file is returned.
     */
    static File localFile(Activity activity, String name, String body) throws Exception {
        File file = new File(activity.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(body.getBytes("UTF-8"));
        }
        return file;
    }

    /** the last row of the chat, laid out */
    static View lastRow(ChatFragment chat) {
        RecyclerView list = (RecyclerView) chat.getView().findViewById(R.id.im_chat_list);
        // Scrolling to the last position first lets the layout bind a holder for it;
        // findViewHolderForAdapterPosition returns null for a position that was not laid out.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        return layOut(list, 1920).findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1).itemView;
    }

    /** the state line of the last row, "" when hidden */
    static String lastState(ChatFragment chat) {
        // Assumes the row's root is a LinearLayout whose child at index 2 is the state TextView;
        // any other row layout fails this cast or reads the wrong view.
        TextView state = (TextView) ((LinearLayout) lastRow(chat)).getChildAt(2);
        return state.getVisibility() == View.VISIBLE ? state.getText().toString() : "";
    }

    static ISDPMessage last(ChatFragment chat) {
        // Throws IndexOutOfBoundsException when the adapter holds no messages.
        List<ISDPMessage> shown = chat.getAdapter().getMessages();
        return shown.get(shown.size() - 1);
    }

    @Test
    public void fileRowsShowTheirStateDownloadOnATapAndRetryAFailedSend() throws Exception {
        // a conversation no other test writes to, so no history loads in after the sent file
        final ChatFragment chat = ChatPageTest.open("cmp://com.nd.social.im/chat?id=10097&type=1");
        chat.getPresenter().sendMessage(SDPMessageFactory.createFileMessage(localFile(chat.getActivity(), "report.txt", "quarterly report")));
        final ISDPMessage sent = last(chat);
        // shown while sending, unless the upload was done before the row was laid out
        String state = lastState(chat);
        // The failure message carries both the shown state and the status. The upload may already
        // have succeeded before the row was laid out, so either condition passes.
        assertTrue(state + " / " + sent.getStatus(), state.startsWith("Sending") || sent.getStatus() == MessageStatus.SEND_SUCCESS);
        await(() -> sent.getStatus() == MessageStatus.SEND_SUCCESS && lastState(chat).isEmpty());

        // the other side sends the same stored file back: its row downloads it on a tap
        post("conversations/" + sent.getConversationId() + "/messages", "{\"sender\":\"10097\",\"content_type\":\"file/xml\",\"content\":"
                + org.json.JSONObject.quote(sent.getRawMessage().replace("report.txt", "copy.txt")) + "}");
        // Polling pulls the message posted above into the open conversation.
        _IMManager.instance.pollMessages();
        await(() -> !last(chat).isFromSelf() && "Tap to download".equals(lastState(chat)));
        lastRow(chat).performClick();
        await(() -> "Downloaded".equals(lastState(chat)));

        // the server no longer has the conversation: the send fails, a tap sends it again
        final ChatFragment lost = ChatPageTest.open("cmp://com.nd.social.im/chat?id=10098&type=1");
        // Deleting the conversation on the local server before sending makes the upload of
        // plan.txt end in SEND_FAIL.
        new com.nd.smartcan.core.restful.ClientResource("http://127.0.0.1:" + LocalServer.start() + "/im/conversations/"
                + _IMManager.instance.getConversation("10098", nd.sdp.android.im.sdk.im.enumConst.EntityGroupType.P2P).getConversationId())
                .delete(String.class);
        lost.getPresenter().sendMessage(SDPMessageFactory.createFileMessage(localFile(lost.getActivity(), "plan.txt", "plan")));
        final ISDPMessage failed = last(lost);
        await(() -> failed.getStatus() == MessageStatus.SEND_FAIL && "Failed, tap to retry".equals(lastState(lost)));
        // A thread-safe list, because events may be added off the test thread while await reads
        // the list.
        final List<MessageStatus> seen = new java.util.concurrent.CopyOnWriteArrayList<>();
        // Subscribing only after the failure is shown means only statuses from the retry are
        // recorded; the identity check keeps events for this exact message object.
        rx.Subscription watch = _IMManager.instance.getMessageEvents().subscribe(e -> {
            if (e.getMessage() == failed) {
                seen.add(e.getMessage().getStatus());
            }
        });
        lastRow(lost).performClick();
        // sent again: sending, then (quickly, on a loaded machine) failed once more
        await(() -> !seen.isEmpty() && seen.get(0) == MessageStatus.SEND_SENDING && seen.contains(MessageStatus.SEND_FAIL));
        watch.unsubscribe();
        // Detaching both presenters ends their work on the two chats before the test returns.
        chat.getPresenter().onViewDetached();
        lost.getPresenter().onViewDetached();
    }
}
