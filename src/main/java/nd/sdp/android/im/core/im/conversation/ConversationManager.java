/*
 * Owns the signed-in user's conversations: a SQLite store opened per uid, an in-memory map of
 * conversation handles mirrored from its conversations table, and two Rx subjects that broadcast
 * the conversation list and message events. open must run before anything that touches the store,
 * because db() throws IllegalStateException while no database is open; close drops the map and the
 * database. Outgoing messages are stored as sending, announced, then handed to dispatch, which
 * either uploads a file first or sends on a single sender thread. Incoming messages come from
 * pollMessages, which reads the server inbox from the last saved sequence. Most store access holds
 * the manager's lock, while most notifications are sent outside it.
 */
package nd.sdp.android.im.core.im.conversation;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.nd.smartcan.core.restful.ResourceException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import nd.sdp.android.im.common.transmit.bean.UploadEntity;
import nd.sdp.android.im.contact.group.GroupInnerUtil;
import nd.sdp.android.im.core.IMSDKGlobalVariable;
import nd.sdp.android.im.core.http.IMRestClient;
import nd.sdp.android.im.core.im.fileImpl.SDPFileImpl;
import nd.sdp.android.im.core.im.messageImpl.BaseTransmitMessageImpl;
import nd.sdp.android.im.core.im.messageImpl.SDPMessageImpl;
import nd.sdp.android.im.core.im.messageImpl.SDPMessageFactory;
import nd.sdp.android.im.core.im.messageImpl.SystemMessageImpl;
import nd.sdp.android.im.core.im.messageSender.MessageSenderFactory;
import nd.sdp.android.im.core.im.sysMsg.SysMsgProcessorRegistry;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.conversation.IConversationExt;
import nd.sdp.android.im.sdk.im.enumConst.ContentType;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;
import nd.sdp.android.im.sdk.im.enumConst.MessageStatus;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.MessageEvent;

import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

/**
 * The signed-in user's conversations and messages: kept in SQLite, created through the IM server,
 * sent to it and fetched from it (the client asks the server for messages of other users).
 */
public class ConversationManager {
    private static final String TAG = "ConversationManager";
    /** sends messages one after the other, so the server stamps them in the order they were sent */
    private static final Scheduler SENDER = Schedulers.from(Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "im-sender");
            // Daemon, so the sender thread does not keep the JVM alive.
            t.setDaemon(true);
            return t;
        }
    }));

    private IMDatabase database;
    private SharedPreferences prefs;
    /**
     * Keyed by conversation id; callers get the list sorted by updateTime from
     * getAllConversations, not in map order.
     */
    private final Map<String, ConversationImpl> conversations = new LinkedHashMap<>();
    /**
     * Replays the last list to each new subscriber, so a late subscriber gets the current
     * conversations at once.
     */
    private final BehaviorSubject<List<IConversation>> listSubject = BehaviorSubject.create();
    /**
     * Subscribers only get events emitted after they subscribe; nothing is replayed.
     */
    private final PublishSubject<MessageEvent> messageSubject = PublishSubject.create();

    /** opens the store of a user and loads the conversations */
    public synchronized void open(Context context, long uid) {
        // Closing first clears the previous user's map and database, so opening for another uid
        // never mixes the two users' conversations.
        close();
        database = new IMDatabase(context, uid);
        // These per-user preferences hold the inbox sequence used by pollMessages.
        prefs = context.getSharedPreferences("im_sdk_" + uid, Context.MODE_PRIVATE);
        Cursor c = db().rawQuery("SELECT conversationId, chatterURI, entityGroupType, updateTime FROM conversations", null);
        try {
            while (c.moveToNext()) {
                // Columns are read by position in SELECT order: id, chatter, type value, update
                // time.
                conversations.put(c.getString(0), new ConversationImpl(this, c.getString(0), c.getString(1),
                        EntityGroupType.getType(c.getInt(2)), c.getLong(3)));
            }
        } finally {
            c.close();
        }
        // Publishes the freshly loaded list, so observers holding the previous user's list receive
        // the new one.
        triggerChangeList();
    }

    public synchronized void close() {
        conversations.clear();
        if (database != null) {
            database.close();
            database = null;
        }
    }

    private SQLiteDatabase db() {
        if (database == null) {
            // Every store method goes through here, so a call before open or after close fails
            // with this exception rather than a null pointer.
            throw new IllegalStateException("IM SDK not initialised");
        }
        return database.getWritableDatabase();
    }

    public synchronized IConversation getConversation(String conversationId) {
        // Looks only in the in-memory map and never asks the server, unlike the lookup by chatter
        // below.
        return conversationId == null ? null : conversations.get(conversationId);
    }

    /**
     * The conversation with a contact (P2P) or a group: the local one, else the server's, which
     * is then kept here. Null when the server has none for it.
     */
    public IConversation getConversation(String chatterURI, EntityGroupType type) {
        // Returns null while no store is open, before any server request is made.
        if (TextUtils.isEmpty(chatterURI) || database == null) {
            return null;
        }
        // Only the local scan holds the lock; the server requests below run without it, so a slow
        // network call does not block other conversation operations.
        synchronized (this) {
            for (ConversationImpl c : conversations.values()) {
                if (c.getEntityGroupType() == type && chatterURI.equals(c.getChatterURI())) {
                    return c;
                }
            }
        }
        String conversationId = null;
        if (type == EntityGroupType.GROUP) {
            // A group's chatter uri is read as its gid, and the conversation id comes from the
            // local group list, not from a server request made here.
            long gid = nd.sdp.android.im.core.utils.StringUtils.getLong(chatterURI);
            Group group = MyGroups.INSTANCE.getLocalGroupByGid(gid);
            if (group == null) {
                // opened before the start's group sync answered: after it, bring the group list up to date
                new GroupInnerUtil().updateGroups(IMSDKGlobalVariable.getContext(), IMSDKGlobalVariable.getCurrentUri())
                        .toBlocking().lastOrDefault(null);
                group = MyGroups.INSTANCE.getLocalGroupByGid(gid);
            }
            if (group != null) {
                conversationId = group.getConvid();
            }
        } else {
            try {
                // For any non-group type the server is asked for this user's conversation with the
                // chatter; a missing conv_id leaves the id null.
                JSONObject body = new JSONObject();
                body.put("uid", IMSDKGlobalVariable.getCurrentUri());
                body.put("chatter", chatterURI);
                conversationId = IMRestClient.post("conversations", body).optString("conv_id", null);
            } catch (ResourceException | JSONException e) {
                // A failed request is logged and the method returns null, the same result as when
                // the server has no conversation.
                Log.w(TAG, "no conversation with " + chatterURI + ": " + e.getMessage());
            }
        }
        // Two callers racing here both end in addConversation, which keeps the first handle stored
        // under the id.
        return conversationId == null ? null : addConversation(conversationId, chatterURI, type);
    }

    synchronized ConversationImpl addConversation(String conversationId, String chatterURI, EntityGroupType type) {
        // An id already in the map returns the existing handle and writes nothing, so its chatter
        // and type are never overwritten.
        ConversationImpl c = conversations.get(conversationId);
        if (c == null) {
            c = new ConversationImpl(this, conversationId, chatterURI, type, System.currentTimeMillis());
            ContentValues v = new ContentValues();
            v.put("conversationId", conversationId);
            v.put("chatterURI", chatterURI);
            v.put("entityGroupType", type.getValue());
            v.put("updateTime", c.updateTime);
            // CONFLICT_REPLACE, so a table row that has no map entry is replaced instead of making
            // the insert fail.
            db().insertWithOnConflict("conversations", null, v, SQLiteDatabase.CONFLICT_REPLACE);
            conversations.put(conversationId, c);
        }
        return c;
    }

    public synchronized List<IConversation> getAllConversations() {
        List<IConversation> list = new ArrayList<IConversation>(conversations.values());
        Collections.sort(list, new Comparator<IConversation>() {
            @Override
            public int compare(IConversation a, IConversation b) {
                // Arguments are reversed for descending order: an update time of 200 sorts before
                // 100, so the most recently active conversation comes first.
                return Long.compare(b.getUpdateTime(), a.getUpdateTime());
            }
        });
        return list;
    }

    /** tells the list observers the current conversations */
    public void triggerChangeList() {
        // Sends an empty list while no store is open, and otherwise the sorted list; the lock is
        // taken only inside getAllConversations.
        listSubject.onNext(database == null ? new ArrayList<IConversation>() : getAllConversations());
    }

    /** the current list of conversations, then each change of it */
    public Observable<List<IConversation>> getObservableConversations() {
        return listSubject.asObservable();
    }

    public Observable<MessageEvent> getMessageEvents() {
        return messageSubject.asObservable();
    }

    /** removes a conversation and its messages from this device */
    public boolean deleteConversation(String conversationId) {
        synchronized (this) {
            // An unknown id returns false, with no delete and no notification.
            if (conversations.remove(conversationId) == null) {
                return false;
            }
            // Removes the conversation row, its extras and its messages, so nothing of it comes
            // back on the next open; observers are told after the lock is released.
            db().delete("conversations", "conversationId = ?", new String[]{conversationId});
            db().delete("conversation_ext", "conversationId = ?", new String[]{conversationId});
            db().delete(IMDatabase.MESSAGES, "conversationId = ?", new String[]{conversationId});
        }
        triggerChangeList();
        return true;
    }

    // ---- messages ----

    private static ContentValues valuesOf(SDPMessageImpl m) {
        ContentValues v = new ContentValues();
        v.put("localMsgId", m.getLocalMsgId());
        v.put("msgId", m.getMsgId());
        v.put("conversationId", m.getConversationId());
        v.put("sender", m.getSender());
        v.put("contentType", m.getContentType());
        v.put("rawMessage", m.getRawMessage());
        v.put("time", m.getTime());
        v.put("status", m.getStatus().getValue());
        v.put("isRead", m.isRead() ? 1 : 0);
        v.put("ext_values", m.getExtraValuesJson());
        SDPFileImpl file = m.getUploadFile();
        // A message with no upload file leaves out the localPath column, so an update keeps the
        // path already stored.
        if (file != null) {
            v.put("localPath", file.getLocalPath());
        }
        return v;
    }

    private static SDPMessageImpl messageOf(Cursor c) {
        // The stored content type chooses the message class first, and the columns are then copied
        // field by field.
        SDPMessageImpl m = SDPMessageFactory.create(c.getString(c.getColumnIndex("contentType")));
        m.setLocalMsgId(c.getString(c.getColumnIndex("localMsgId")));
        m.setMsgId(c.getLong(c.getColumnIndex("msgId")));
        m.setConversationId(c.getString(c.getColumnIndex("conversationId")));
        m.setSender(c.getString(c.getColumnIndex("sender")));
        m.setTime(c.getLong(c.getColumnIndex("time")));
        m.setStatus(MessageStatus.getType(c.getInt(c.getColumnIndex("status"))));
        m.setRead(c.getInt(c.getColumnIndex("isRead")) == 1);
        m.setExtraValuesJson(c.getString(c.getColumnIndex("ext_values")));
        m.setRawMessage(c.getString(c.getColumnIndex("rawMessage")));
        SDPFileImpl file = m.getUploadFile();
        if (file != null) {
            file.setLocalPath(c.getString(c.getColumnIndex("localPath")));
            // The path is reset to the stored local path, so a reloaded message points at the file
            // on this device.
            file.setPath(file.getLocalPath());
        }
        return m;
    }

    List<ISDPMessage> queryMessages(String conversationId, ISDPMessage start, int count) {
        List<ISDPMessage> result = new ArrayList<>();
        String sql = "SELECT * FROM " + IMDatabase.MESSAGES + " WHERE conversationId = ?";
        List<String> args = new ArrayList<>();
        args.add(conversationId);
        if (start != null) {
            // Pages backwards from start: rows with an older time, or the same time and a lower
            // rowid than start's row, so messages sharing a timestamp are neither repeated nor
            // skipped across pages; e.g. start at time 500 with rowid 12 returns rows at 499 and
            // rows at 500 below rowid 12. If start's localMsgId is not stored, only strictly older
            // times match.
            sql += " AND (time < ? OR (time = ? AND rowid < (SELECT rowid FROM " + IMDatabase.MESSAGES + " WHERE localMsgId = ?)))";
            args.add(String.valueOf(start.getTime()));
            args.add(String.valueOf(start.getTime()));
            args.add(start.getLocalMsgId());
        }
        // The ordering matches the paging condition, so the next page starts from the last message
        // of this one.
        sql += " ORDER BY time DESC, rowid DESC";
        if (count > 0) {
            // A count of 0 or less adds no LIMIT and returns the whole remaining history.
            sql += " LIMIT " + count;
        }
        synchronized (this) {
            Cursor c = db().rawQuery(sql, args.toArray(new String[0]));
            try {
                while (c.moveToNext()) {
                    result.add(messageOf(c));
                }
            } finally {
                c.close();
            }
        }
        return result;
    }

    /** text messages holding the keyword, newest first, in one conversation or all */
    public List<ISDPMessage> searchMessages(String keyword, String conversationId, long offset, int limit) {
        List<ISDPMessage> result = new ArrayList<>();
        List<String> args = new ArrayList<>();
        String sql = "SELECT * FROM " + IMDatabase.MESSAGES + " WHERE contentType = ? AND rawMessage LIKE ?";
        args.add(ContentType.TEXT.getStringValue());
        // Wraps the keyword for a substring match on the raw message text; a % or _ inside the
        // keyword acts as a LIKE wildcard.
        args.add("%" + keyword + "%");
        // A null conversation id searches every conversation.
        if (conversationId != null) {
            sql += " AND conversationId = ?";
            args.add(conversationId);
        }
        sql += " ORDER BY time DESC, rowid DESC LIMIT ? OFFSET ?";
        // Limit and offset are bound as text; e.g. limit 20 with offset 40 gives the third page of
        // 20.
        args.add(String.valueOf(limit));
        args.add(String.valueOf(offset));
        synchronized (this) {
            Cursor c = db().rawQuery(sql, args.toArray(new String[0]));
            try {
                while (c.moveToNext()) {
                    result.add(messageOf(c));
                }
            } finally {
                c.close();
            }
        }
        return result;
    }

    synchronized int countUnread(String conversationId) {
        Cursor c = db().rawQuery("SELECT COUNT(*) FROM " + IMDatabase.MESSAGES + " WHERE conversationId = ? AND isRead = 0", new String[]{conversationId});
        try {
            // COUNT yields one row; the 0 covers an empty cursor.
            return c.moveToFirst() ? c.getInt(0) : 0;
        } finally {
            c.close();
        }
    }

    synchronized void setAllMessagesRead(String conversationId) {
        ContentValues v = new ContentValues();
        v.put("isRead", 1);
        db().update(IMDatabase.MESSAGES, v, "conversationId = ?", new String[]{conversationId});
        // Unread counts in the list change, so list observers are told, here while the lock is
        // held.
        triggerChangeList();
    }

    /** stores a message; false when the conversation already has it */
    synchronized boolean insertMessage(SDPMessageImpl message) {
        // With CONFLICT_IGNORE the call returns -1 when the row conflicts with an existing one,
        // which is how a message delivered twice is stored only once.
        long row = db().insertWithOnConflict(IMDatabase.MESSAGES, null, valuesOf(message), SQLiteDatabase.CONFLICT_IGNORE);
        ConversationImpl c = conversations.get(message.getConversationId());
        // The update time only moves forward: a duplicate, a message with time 0 or one for a
        // conversation not in the map leaves it as is; e.g. a stored 1000 and a message at 900
        // keep 1000.
        if (row != -1 && c != null && message.getTime() > 0) {
            c.updateTime = Math.max(c.updateTime, message.getTime());
            ContentValues v = new ContentValues();
            v.put("updateTime", c.updateTime);
            db().update("conversations", v, "conversationId = ?", new String[]{c.getConversationId()});
        }
        return row != -1;
    }

    /** writes a changed message back to the store */
    public synchronized void updateMessage(SDPMessageImpl message) {
        // Does nothing while no store is open, unlike most store methods, which throw.
        if (database != null) {
            // Matches on localMsgId and rewrites every column valuesOf produces, replacing the
            // stored state of the message.
            db().update(IMDatabase.MESSAGES, valuesOf(message), "localMsgId = ?", new String[]{message.getLocalMsgId()});
        }
    }

    public void notifyMessageChanged(SDPMessageImpl message) {
        messageSubject.onNext(new MessageEvent(MessageEvent.Type.CHANGED, message.getConversationId(), message));
    }

    boolean deleteMessage(ConversationImpl conversation, ISDPMessage message) {
        int n;
        synchronized (this) {
            // Deletes by localMsgId; the event and list refresh go out only when a row was
            // removed, after the lock is released.
            n = db().delete(IMDatabase.MESSAGES, "localMsgId = ?", new String[]{message.getLocalMsgId()});
        }
        if (n > 0) {
            messageSubject.onNext(new MessageEvent(MessageEvent.Type.DELETED, conversation.getConversationId(), message));
            triggerChangeList();
        }
        return n > 0;
    }

    boolean deleteAllMessages(ConversationImpl conversation) {
        synchronized (this) {
            db().delete(IMDatabase.MESSAGES, "conversationId = ?", new String[]{conversation.getConversationId()});
        }
        // Always reports success and sends CLEARED, even for a conversation with no messages.
        messageSubject.onNext(new MessageEvent(MessageEvent.Type.CLEARED, conversation.getConversationId(), null));
        triggerChangeList();
        return true;
    }

    // ---- extras ----

    synchronized <T extends IConversationExt> T getExtraInfo(String conversationId, Class<T> extClass) {
        T ext;
        try {
            // The extra class needs a public no-argument constructor; its key picks the row, and
            // the bare new instance comes back when no row is stored.
            ext = extClass.newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException("extra class " + extClass + " cannot be created", e);
        }
        Cursor c = db().rawQuery("SELECT value FROM conversation_ext WHERE conversationId = ? AND extKey = ?",
                new String[]{conversationId, ext.getKey()});
        try {
            if (c.moveToFirst()) {
                ext.setValue(c.getString(0));
            }
        } finally {
            c.close();
        }
        return ext;
    }

    void saveExtraInfo(String conversationId, IConversationExt ext) {
        synchronized (this) {
            ContentValues v = new ContentValues();
            v.put("conversationId", conversationId);
            v.put("extKey", ext.getKey());
            v.put("value", ext.getValue());
            db().insertWithOnConflict("conversation_ext", null, v, SQLiteDatabase.CONFLICT_REPLACE);
        }
        // Extras are part of the list state, so list observers are told after the lock is
        // released.
        triggerChangeList();
    }

    void deleteExtraInfo(String conversationId, IConversationExt ext) {
        synchronized (this) {
            db().delete("conversation_ext", "conversationId = ? AND extKey = ?", new String[]{conversationId, ext.getKey()});
        }
        triggerChangeList();
    }

    // ---- sending and receiving ----

    /**
     * Stores the message as sending and sends it on the sender thread, in order; a message with a
     * file that is not uploaded yet is uploaded first.
     */
    void sendMessage(final ConversationImpl conversation, ISDPMessage sdpMessage) {
        final SDPMessageImpl message = (SDPMessageImpl) sdpMessage;
        // Fills the message in before storing it: the sender is the current user, the time is the
        // local clock, and it is marked read so it never adds to the unread count.
        message.setConversationId(conversation.getConversationId());
        message.setSender(IMSDKGlobalVariable.getCurrentUri());
        message.setTime(System.currentTimeMillis());
        message.setRead(true);
        message.setStatus(MessageStatus.SEND_SENDING);
        message.packMessage();
        // Storing before sending makes the message appear as sending in history while the send is
        // still queued; the insert's result is not checked.
        insertMessage(message);
        // SENT is announced when the message is queued, not when the server accepts it.
        messageSubject.onNext(new MessageEvent(MessageEvent.Type.SENT, conversation.getConversationId(), message));
        triggerChangeList();
        dispatch(conversation, message);
    }

    /** sends a stored message again, as sending */
    void resendMessage(ConversationImpl conversation, ISDPMessage sdpMessage) {
        SDPMessageImpl message = (SDPMessageImpl) sdpMessage;
        // Keeps the stored row and only resets its status, so the message keeps the time and place
        // in history of the first attempt.
        message.setStatus(MessageStatus.SEND_SENDING);
        updateMessage(message);
        notifyMessageChanged(message);
        dispatch(conversation, message);
    }

    /**
     * uploads the message's file first when it has one not uploaded yet, then sends it on an io
     * thread; other messages go out on the sender thread
     */
    private void dispatch(final ConversationImpl conversation, final SDPMessageImpl message) {
        // Messages that take the upload path bypass SENDER, so they can reach the server out of
        // order relative to other sends.
        if (message instanceof BaseTransmitMessageImpl && !message.isUploadSuccess()) {
            SDPFileImpl file = message.getUploadFile();
            UploadEntity entity = new UploadEntity(file.getFileType(), file.getName(), conversation.getConversationId(),
                    file.getLocalPath(), file.getMd5());
            ((BaseTransmitMessageImpl) message).getUploadObservable(entity, conversation)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<Object>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.w(TAG, "upload failed: " + e);
                        }

                        @Override
                        public void onNext(Object o) {
                        }
                    });
            return;
        }
        // Subscribing on the single-thread SENDER scheduler queues each send behind earlier ones,
        // so sends run one at a time in call order.
        Observable.just(message).subscribeOn(SENDER).subscribe(new Subscriber<SDPMessageImpl>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Log.w(TAG, "send failed: " + e);
            }

            @Override
            public void onNext(SDPMessageImpl m) {
                // The sender for the content type does the network send; an exception it throws
                // reaches onError and is logged.
                MessageSenderFactory.INSTANCE.getMessageSender(m.getContentType()).sendMessage(m, conversation);
            }
        });
    }

    /**
     * Asks the server for the messages other users sent to this user since the last call, keeps
     * them in their conversations and tells the observers. System messages go to their
     * processors. Returns the number of messages received.
     */
    public int pollMessages() throws ResourceException {
        // With no store open it returns 0 without asking the server.
        if (database == null) {
            return 0;
        }
        // The last inbox sequence seen, 0 before the first poll.
        long since = prefs.getLong("inbox_seq", 0);
        JSONObject answer = IMRestClient.get("inbox?uid=" + IMSDKGlobalVariable.getCurrentUri() + "&since=" + since);
        JSONArray items = answer.optJSONArray("items");
        int received = 0;
        if (items == null) {
            return 0;
        }
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            // Tracks the highest seq so the next poll starts after it; e.g. items with seq 7, 9
            // and 8 leave since at 9.
            since = Math.max(since, item.optLong("seq"));
            SDPMessageImpl message = SDPMessageFactory.create(item.optString("content_type"));
            message.setConversationId(item.optString("conv_id", null));
            message.setMsgId(item.optLong("msg_id"));
            message.setSender(item.optString("sender"));
            message.setTime(item.optLong("time"));
            message.setStatus(MessageStatus.RECEIVED);
            message.setRawMessage(item.optString("content"));
            if (message instanceof SystemMessageImpl) {
                // The processor decides whether a system message is also kept as a chat message;
                // one it consumes, or one with no conversation id, is skipped.
                boolean store = SysMsgProcessorRegistry.INSTANCE.process(IMSDKGlobalVariable.getContext(), (SystemMessageImpl) message);
                if (!store || TextUtils.isEmpty(message.getConversationId())) {
                    continue;
                }
            }
            if (TextUtils.isEmpty(message.getConversationId())) {
                continue;
            }
            // Creates the conversation from the item's chatter and type when this is its first
            // message; an existing conversation is left as it is.
            addConversation(message.getConversationId(), item.optString("chatter"),
                    EntityGroupType.getType(item.optInt("entity_group_type")));
            // insertMessage rejects a message already stored, so re-delivered items are neither
            // counted nor announced.
            if (insertMessage(message)) {
                received++;
                messageSubject.onNext(new MessageEvent(MessageEvent.Type.RECEIVED, message.getConversationId(), message));
            }
        }
        // The sequence is saved after all items, skipped ones included, so they are not fetched
        // again; if anything throws before this line, the whole batch is requested again on the
        // next poll.
        prefs.edit().putLong("inbox_seq", since).apply();
        // List observers hear only when something new was stored.
        if (received > 0) {
            triggerChangeList();
        }
        return received;
    }

    /** the content type of a stored message */
    static boolean isText(ISDPMessage message) {
        // Compares the content type with the TEXT type's string value, the same value
        // searchMessages filters on.
        return ContentType.TEXT.getStringValue().equals(message.getContentType());
    }
}
