/*
 * Robolectric tests of the IM SDK against the local IM server at base. Before each test the SDK
 * and GroupManager are initialised as user 10001. Other users' actions are simulated with post and
 * ClientResource calls, and incoming messages are pulled with pollMessages. settled turns the
 * SDK's message-event stream into a one-shot status for a single message, which the send tests
 * block on.
 */
package nd.sdp.android.im.sdk;

import com.nd.module_im.ImTestSupport;
import com.nd.smartcan.content.base.authorize.TokenInfo;
import com.nd.smartcan.core.restful.ClientResource;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import localserver.LocalServer;
import nd.sdp.android.im.common.transmit.enumConst.TransmitFileType;
import nd.sdp.android.im.contact.group.GroupFactory;
import nd.sdp.android.im.contact.group.GroupInnerUtil;
import nd.sdp.android.im.contact.group.GroupOperator;
import nd.sdp.android.im.contact.psp.enumConst.OfficialAccountType;
import nd.sdp.android.im.core.im.messageImpl.AssociateMessageImpl;
import nd.sdp.android.im.core.im.messageImpl.DirectoryMessageImpl;
import nd.sdp.android.im.core.im.messageImpl.SDPMessageFactory;
import nd.sdp.android.im.sdk.fileTransmit.TokenProvider;
import nd.sdp.android.im.sdk.group.GroupManager;
import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;
import nd.sdp.android.im.sdk.im.enumConst.MessageStatus;
import nd.sdp.android.im.sdk.im.message.IFileMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.ITextMessage;
import nd.sdp.android.im.sdk.im.message.MessageEvent;
import nd.sdp.android.im.sdk.im.noDisturb.NoDisturbManager;
import nd.sdp.android.im.sdk.psp.PspCacheManager;
import rx.Observable;
import rx.functions.Func1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ImSdkTest {
    /**
     * Set once per class and ends in "/im/", so the helpers append paths without a leading slash.
     */
    static String base;

    @BeforeClass
    public static void startServers() {
        base = "http://127.0.0.1:" + LocalServer.start() + "/im/";
    }

    @Before
    public void signIn() {
        // Signs in as uid 10001 before every test. The conversation ids asserted below, such as
        // "p2p_10001_10002", are built from it.
        _IMManager.instance.init(RuntimeEnvironment.getApplication(), 10001);
        GroupManager.getInstance().init(RuntimeEnvironment.getApplication());
    }

    /** posts to the IM server as another user or its admin would */
    static String post(String path, String json) throws Exception {
        return new ClientResource(base + path).post(json, String.class);
    }

    /** the first change of the message that leaves the sending state */
    static Observable<MessageStatus> settled(final ISDPMessage message) {
        // Matches events by object identity (==) with the given message and skips those still in
        // SEND_SENDING. first() ends the stream after one status, and the timeout turns a silent
        // 10 s into an error. replay().autoConnect(0) subscribes at once and caches the result, so
        // settled must be called before sendMessage. A status change during the send is then not
        // lost, and a later toBlocking().first() still gets it.
        return _IMManager.instance.getMessageEvents().filter(new Func1<MessageEvent, Boolean>() {
            @Override
            public Boolean call(MessageEvent e) {
                return e.getMessage() == message && e.getMessage().getStatus() != MessageStatus.SEND_SENDING;
            }
        }).map(new Func1<MessageEvent, MessageStatus>() {
            @Override
            public MessageStatus call(MessageEvent e) {
                return e.getMessage().getStatus();
            }
        }).first().timeout(10, TimeUnit.SECONDS).replay().autoConnect(0);
    }

    @Test
    public void textIsSentToTheServerAndTheOtherSidesReplyArrivesWhenPolled() throws Exception {
        IConversation conversation = _IMManager.instance.getConversation("10002", EntityGroupType.P2P);
        assertEquals("p2p_10001_10002", conversation.getConversationId());
        ISDPMessage text = SDPMessageFactory.createTextMessage("hello");
        Observable<MessageStatus> status = settled(text);
        conversation.sendMessage(text);
        // Blocks until the send settles. The server-assigned msgId is then positive.
        assertEquals(MessageStatus.SEND_SUCCESS, status.toBlocking().first());
        assertTrue(text.getMsgId() > 0);

        post("conversations/p2p_10001_10002/messages", "{\"sender\":\"10002\",\"content_type\":\"text/plain\",\"content\":\"hi back\"}");
        // The first poll fetches the one reply posted above. A second poll finds nothing new, so
        // polling consumes what it has fetched.
        assertEquals(1, _IMManager.instance.pollMessages());
        assertEquals(0, _IMManager.instance.pollMessages());
        // A null anchor lists from the newest: the reply is at index 0 and our "hello" at index 1.
        List<ISDPMessage> messages = conversation.getEarlierMessages(null, 10);
        assertEquals("hi back", ((ITextMessage) messages.get(0)).getText());
        assertFalse(messages.get(0).isFromSelf());
        assertEquals("hello", ((ITextMessage) messages.get(1)).getText());
        // Only the incoming reply counts as unread, not our own sent text.
        assertEquals(1, conversation.getUnreadMessageCount());
        // With the reply as anchor, the earlier page starts at "hello", matched by local id.
        assertEquals(Arrays.asList(messages.get(1).getLocalMsgId()),
                Arrays.asList(conversation.getEarlierMessages(messages.get(0), 10).get(0).getLocalMsgId()));

        assertTrue(conversation.deleteMessage(messages.get(0)));
        // After the reply is deleted, a limit of 0 still returns the single remaining message.
        assertEquals(1, conversation.getEarlierMessages(null, 0).size());
    }

    @Test
    public void fileIsUploadedAndRegisteredBeforeItsMessageIsSentAndAFailedUploadFailsTheMessage() throws Exception {
        // A nine-byte UTF-8 file in the app's files directory serves as the upload source for both
        // sends.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "notes.txt");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("file body".getBytes("UTF-8"));
        }
        IConversation conversation = _IMManager.instance.getConversation("10003", EntityGroupType.P2P);
        ISDPMessage message = SDPMessageFactory.createFileMessage(file);
        Observable<MessageStatus> status = settled(message);
        conversation.sendMessage(message);
        assertEquals(MessageStatus.SEND_SUCCESS, status.toBlocking().first());
        // After upload, the file's URL holds the dentry id. The raw message embeds that id as its
        // src attribute, and the message keeps the upload task id as an extra.
        String dentryId = ((IFileMessage) message).getFile().getUrl();
        assertNotNull(dentryId);
        assertTrue(message.getRawMessage().contains("src=\"" + dentryId + "\""));
        assertTrue(message.getExtraValue("taskId_upload") != null);
        // The server's inbox for 10003 lists the dentry, which shows the file was registered there
        // as well as uploaded.
        String files = new ClientResource(base + "inbox?uid=10003&since=0").get(String.class);
        assertTrue(files.contains(dentryId));

        // without a token from the server the upload fails, and so does the message
        IConversation dropped = _IMManager.instance.getConversation("10099", EntityGroupType.P2P);
        // Deleting the conversation on the server before the send means the server has no token to
        // give for it.
        new ClientResource(base + "conversations/" + dropped.getConversationId()).delete(String.class);
        ISDPMessage failed = SDPMessageFactory.createFileMessage(file);
        status = settled(failed);
        dropped.sendMessage(failed);
        assertEquals(MessageStatus.SEND_FAIL, status.toBlocking().first());
        // The failure is stored as well, so the newest local message of that conversation reads
        // SEND_FAIL.
        assertEquals(MessageStatus.SEND_FAIL, dropped.getEarlierMessages(null, 1).get(0).getStatus());
    }

    @Test
    public void downloadTokensComeFromTheConversationTokenRest() {
        IConversation conversation = _IMManager.instance.getConversation("10002", EntityGroupType.P2P);
        TokenInfo token = TokenProvider.INSTANCE.getTokenByConversationId(conversation.getConversationId(), "d-1", TransmitFileType.FILE)
                .toBlocking().first();
        // The server builds the token from "tk-" plus the conversation id and returns the policy
        // "DOWNLOAD_ID".
        assertTrue(token.token.startsWith("tk-" + conversation.getConversationId()));
        assertEquals("DOWNLOAD_ID", token.policy);
        // The unknown id must make the blocking call throw a RuntimeException whose message
        // contains "token getter is null". The AssertionError thrown when no error comes is not a
        // RuntimeException, so it escapes the catch and fails the test.
        try {
            TokenProvider.INSTANCE.getTokenByConversationId("unknown", "d-1", TransmitFileType.FILE).toBlocking().first();
            throw new AssertionError("a token for an unknown conversation");
        } catch (RuntimeException e) {
            assertTrue(e.getMessage().contains("token getter is null"));
        }
    }

    @Test
    public void groupListSyncIsFullWithoutRevisionThenIncremental() throws Exception {
        GroupOperator operator = GroupFactory.getGroupOperator(RuntimeEnvironment.getApplication(), "10001");
        // the app's start syncs the groups in the background: let that sync end, then begin with no revision
        ImTestSupport.await(() -> operator.getGroupSynRevLocal() != -1);
        // With the stored revision at -1, the next update has no revision to start from and
        // fetches the whole list.
        operator.saveGroupSynRev(-1);
        post("groups", "{\"gid\":601,\"group_name\":\"one\",\"members\":[\"10001\"]}");
        GroupInnerUtil util = new GroupInnerUtil();
        // lastOrDefault(null) blocks until the update finishes, even if it emits nothing. The
        // local store then holds group 601, and the revision is above 0.
        util.updateGroups(RuntimeEnvironment.getApplication(), "10001").toBlocking().lastOrDefault(null);
        assertEquals("one", MyGroups.INSTANCE.getLocalGroupByGid(601).getGroupName());
        assertTrue(operator.getGroupSynRevLocal() > 0);

        // incremental: a renamed group and a dismissed one
        post("groups", "{\"gid\":601,\"group_name\":\"renamed\",\"members\":[\"10001\"]}");
        post("groups", "{\"gid\":602,\"group_name\":\"two\",\"members\":[\"10001\"]}");
        // This update starts from the saved revision and picks up both the rename of 601 and the
        // new group 602.
        util.updateGroups(RuntimeEnvironment.getApplication(), "10001").toBlocking().lastOrDefault(null);
        assertEquals("renamed", MyGroups.INSTANCE.getLocalGroupByGid(601).getGroupName());
        assertEquals("two", operator.getGroupName(602));
        new ClientResource(base + "groups/602").delete(String.class);
        // After 602 is deleted on the server, the next incremental update removes it locally. The
        // in-memory list and the cached list then have the same size.
        util.updateGroups(RuntimeEnvironment.getApplication(), "10001").toBlocking().lastOrDefault(null);
        assertNull(MyGroups.INSTANCE.getLocalGroupByGid(602));
        assertEquals(MyGroups.INSTANCE.getGroupList().size(), operator.loadGroupListCache().size());

        // over 90 days since the last sync: full again, which drops groups the user left
        operator.saveGroupSynTime(System.currentTimeMillis() - 91L * 24 * 3600 * 1000);
        // The sync time saved just above lies 91 days back: 91L*24*3600*1000 = 7,862,400,000 ms.
        // The L keeps the product in long, since it exceeds the int range. Group 999 is added only
        // locally and the server has no such group, so its absence after the update shows the full
        // list replaced local state.
        MyGroups.INSTANCE.mergeGroups(Arrays.asList(nd.sdp.android.im.sdk.group.Group.fromJson(new org.json.JSONObject("{\"gid\":999}"))));
        util.updateGroups(RuntimeEnvironment.getApplication(), "10001").toBlocking().lastOrDefault(null);
        assertNull(MyGroups.INSTANCE.getLocalGroupByGid(999));
    }

    @Test
    public void dismissedGroupMessageRemovesTheGroupItsConversationAndTellsGroupShare() throws Exception {
        // Group 701 with members 10001 and 10002 is synced first, so a local group and a "grp_701"
        // conversation exist before it is dismissed.
        post("groups", "{\"gid\":701,\"group_name\":\"gone\",\"members\":[\"10001\",\"10002\"]}");
        new GroupInnerUtil().updateGroups(RuntimeEnvironment.getApplication(), "10001").toBlocking().lastOrDefault(null);
        IConversation conversation = _IMManager.instance.getConversation("701", EntityGroupType.GROUP);
        assertEquals("grp_701", conversation.getConversationId());
        // A one-element array lets the anonymous listener record the gid, since a captured local
        // must be effectively final.
        final long[] dismissed = {0};
        com.nd.anroid.im.groupshare.sdk.IGroupEventListener listener = new com.nd.anroid.im.groupshare.sdk.IGroupEventListener() {
            @Override
            public void onDismissed(long gid) {
                dismissed[0] = gid;
            }
        };
        // The listener is registered only around the poll that delivers the dismissal, and removed
        // before the asserts so it does not outlive the test.
        com.nd.anroid.im.groupshare.sdk.GroupShareSDK.getInstance().addEventListener(listener);
        new ClientResource(base + "groups/701").delete(String.class);
        _IMManager.instance.pollMessages();
        com.nd.anroid.im.groupshare.sdk.GroupShareSDK.getInstance().removeEventListener(listener);
        // the im_event_group_dismissed event reached the group-share component
        assertEquals(701, dismissed[0]);
        assertNull(MyGroups.INSTANCE.getLocalGroupByGid(701));
        // After the dismissal, looking up the conversation by id returns null, just as the group
        // lookup does.
        assertNull(_IMManager.instance.getConversation("grp_701"));
    }

    @Test
    public void noDisturbChangeMessageReloadsTheSetting() throws Exception {
        IConversation conversation = _IMManager.instance.getConversation("10002", EntityGroupType.P2P);
        // The policy is stored only on the server, so the local check still reads false until a
        // reload.
        post("nodisturb", "{\"uid\":\"10001\",\"conv_id\":\"" + conversation.getConversationId() + "\",\"policy\":1}");
        assertFalse(NoDisturbManager.INSTANCE.isNoDisturb(conversation.getConversationId()));
        // A system message whose content is itself an escaped JSON string carries the
        // POL_ND_CHANGE command for this conversation. Polling it makes the SDK reload the
        // setting, and the check turns true.
        post("system_messages", "{\"uid\":\"10001\",\"content\":\"{\\\"command\\\":\\\"POL_ND_CHANGE\\\",\\\"convid\\\":\\\""
                + conversation.getConversationId() + "\\\"}\"}");
        _IMManager.instance.pollMessages();
        assertTrue(NoDisturbManager.INSTANCE.isNoDisturb(conversation.getConversationId()));
    }

    @Test
    public void multiForwardPostsTheMessagesThenSendsTheirResource() throws Exception {
        IConversation conversation = _IMManager.instance.getConversation("10002", EntityGroupType.P2P);
        // A multi-forward wraps two text messages under a title. On send it gets a resource id
        // starting "fwd-", and its raw message points at that id through src.
        AssociateMessageImpl forward = new AssociateMessageImpl("chat record",
                Arrays.asList(SDPMessageFactory.createTextMessage("a"), SDPMessageFactory.createTextMessage("b")));
        Observable<MessageStatus> status = settled(forward);
        conversation.sendMessage(forward);
        assertEquals(MessageStatus.SEND_SUCCESS, status.toBlocking().first());
        assertTrue(forward.getResourceId().startsWith("fwd-"));
        assertTrue(forward.getRawMessage().contains("src=\"" + forward.getResourceId() + "\""));

        // The factory picks the implementation from the content type. setRawMessage parses the
        // directory element's src, name and url attributes into the getters checked below.
        DirectoryMessageImpl directory = (DirectoryMessageImpl) SDPMessageFactory.create("directory/xml");
        directory.setRawMessage("<directory src=\"d9\" name=\"docs\" url=\"u9\"/>");
        assertEquals("d9", directory.getDentryId());
        assertEquals("docs", directory.getName());
        assertEquals("u9", directory.getUrl());
    }

    @Test
    public void officialAccountCacheLoadsTheAccountsAndFiltersByType() throws Exception {
        // Two accounts followed by 10001, one of type SUB and one of type ENT, so the type filter
        // can tell them apart.
        post("psp", "{\"psp_id\":31,\"uri\":9031,\"psp_name\":\"news\",\"type\":\"SUB\",\"followers\":[\"10001\"]}");
        post("psp", "{\"psp_id\":32,\"uri\":9032,\"psp_name\":\"hr\",\"type\":\"ENT\",\"followers\":[\"10001\"]}");
        PspCacheManager cache = PspCacheManager.getInstance();
        assertEquals("news", cache.getByUri(9031).getPsp_name());
        cache.init();
        // init loads in the background. The loop polls every 20 ms for up to 5 s until exactly one
        // ENT account is listed.
        long end = System.currentTimeMillis() + 5000;
        while (cache.getPspByTag(OfficialAccountType.TYPE_ENT).size() != 1 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertEquals(32, cache.getPspByTag(OfficialAccountType.TYPE_ENT).get(0).getPsp_id());
        // Unfollowing account 31 also removes it from the cache, so its uri lookup returns null.
        nd.sdp.android.im.contact.psp.MyOfficialAccounts.INSTANCE.unfollow(31, "SUB");
        assertNull(cache.getByUri(9031));
    }

    @Test
    public void messageSearchFindsTextOnThisDeviceOrOnTheServerPagedAndFiltered() throws Exception {
        final IConversation conversation = _IMManager.instance.getConversation("10002", EntityGroupType.P2P);
        // Three of the four texts contain "needle". Each send is awaited, so they are stored in
        // this order.
        for (String text : new String[]{"needle one", "hay", "needle two", "needle three"}) {
            ISDPMessage m = SDPMessageFactory.createTextMessage(text);
            Observable<MessageStatus> status = settled(m);
            conversation.sendMessage(m);
            status.toBlocking().first();
        }
        // The local search returns the newest matches first. Offset 0 with limit 2 gives "needle
        // three" and "needle two", and offset 2 gives the remaining "needle one".
        nd.sdp.android.im.sdk.im.message.search.ISearchResult page = _IMManager.instance.getSearchBuilder()
                .inConversation(conversation.getConversationId()).offset(0).limit(2).search("needle").toBlocking().first();
        assertEquals(2, page.getSearchedMessageList().size());
        assertEquals("needle three", ((ITextMessage) page.getSearchedMessageList().get(0).getMessage()).getText());
        // The chatter uri of a hit is the other side of the P2P conversation.
        assertEquals("10002", page.getSearchedMessageList().get(0).getChatterUri());
        page = _IMManager.instance.getSearchBuilder().inConversation(conversation.getConversationId()).offset(2).limit(2)
                .search("needle").toBlocking().first();
        assertEquals(1, page.getSearchedMessageList().size());
        assertEquals("needle one", ((ITextMessage) page.getSearchedMessageList().get(0).getMessage()).getText());

        // The server search finds three matches. The filter rejects text ending in "two", leaving
        // 2, and each hit is marked as coming from the server.
        page = _IMManager.instance.getSearchBuilder().fromServer().inConversation(conversation.getConversationId())
                .filter(new nd.sdp.android.im.core.im.search.filter.IMessageSearchFilter() {
                    @Override
                    public boolean isValid(nd.sdp.android.im.sdk.im.message.search.ISearchedMessage m) {
                        return !((ITextMessage) m.getMessage()).getText().endsWith("two");
                    }
                }).search("needle").toBlocking().first();
        assertEquals(2, page.getSearchedMessageList().size());
        assertTrue(page.getSearchedMessageList().get(0).isFromServer());
    }
}
