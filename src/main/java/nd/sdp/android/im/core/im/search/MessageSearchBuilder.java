/*
 * Runs a keyword search over messages, either through the conversation manager on the device or
 * through a GET to the IM server. The builder methods only record offset, limit, source,
 * conversation and filter. search wraps the work in a lazy Observable, so nothing runs until it is
 * subscribed, and the fields are read at that moment. Each message found is wrapped in Searched,
 * which looks up its conversation type and chatter. Messages the filter rejects are then dropped.
 */
package nd.sdp.android.im.core.im.search;

import android.net.Uri;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import nd.sdp.android.im.core.IMSDKGlobalVariable;
import nd.sdp.android.im.core.IMSDKInstanceHolder;
import nd.sdp.android.im.core.http.IMRestClient;
import nd.sdp.android.im.core.im.conversation.ConversationManager;
import nd.sdp.android.im.core.im.messageImpl.SDPMessageFactory;
import nd.sdp.android.im.core.im.messageImpl.SDPMessageImpl;
import nd.sdp.android.im.core.im.search.filter.IMessageSearchFilter;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.search.IMessageSearchBuilder;
import nd.sdp.android.im.sdk.im.message.search.ISearchResult;
import nd.sdp.android.im.sdk.im.message.search.ISearchedMessage;

import rx.Observable;

/**
 * Searches the text of the messages stored on this device, or asks the IM server.
 */
public class MessageSearchBuilder implements IMessageSearchBuilder {
    private long offset;
    /**
     * Defaults to 20 when limit is never called; offset defaults to 0.
     */
    private int limit = 20;
    /**
     * Can only be switched on; once fromServer has been called, this builder always asks the
     * server.
     */
    private boolean fromServer;
    private String conversationId;
    private IMessageSearchFilter filter;

    @Override
    public IMessageSearchBuilder offset(long offset) {
        this.offset = offset;
        return this;
    }

    @Override
    public IMessageSearchBuilder limit(int limit) {
        this.limit = limit;
        return this;
    }

    @Override
    public IMessageSearchBuilder fromServer() {
        this.fromServer = true;
        return this;
    }

    @Override
    public IMessageSearchBuilder inConversation(String conversationId) {
        this.conversationId = conversationId;
        return this;
    }

    @Override
    public IMessageSearchBuilder filter(IMessageSearchFilter filter) {
        this.filter = filter;
        return this;
    }

    @Override
    public Observable<ISearchResult> search(final String keyword) {
        // fromCallable defers the call, so builder changes made before subscribing still apply,
        // and exceptions from the search reach the subscriber as errors.
        return Observable.fromCallable(new Callable<ISearchResult>() {
            @Override
            public ISearchResult call() throws Exception {
                final List<ISearchedMessage> found = new ArrayList<>();
                List<ISDPMessage> messages = fromServer ? serverSearch(keyword)
                        : IMSDKInstanceHolder.INSTANCE.getConversationManager().searchMessages(keyword, conversationId, offset, limit);
                for (ISDPMessage m : messages) {
                    ISearchedMessage s = new Searched(m, fromServer);
                    // The filter runs after the page is fetched, so a page can hold fewer than
                    // limit messages even when more matches exist.
                    if (filter == null || filter.isValid(s)) {
                        found.add(s);
                    }
                }
                return new ISearchResult() {
                    @Override
                    public long getOffset() {
                        // This is the offset that was asked for, not one moved past the results;
                        // the caller works out the next page.
                        return offset;
                    }

                    @Override
                    public List<ISearchedMessage> getSearchedMessageList() {
                        return found;
                    }
                };
            }
        });
    }

    private List<ISDPMessage> serverSearch(String keyword) throws Exception {
        // The keyword and conversation id are URL-encoded; conv_id is sent only when a
        // conversation was chosen. For example, keyword "a b" with offset 0 and limit 20 gives
        // keyword=a%20b&offset=0&limit=20.
        String query = "messages/search?uid=" + IMSDKGlobalVariable.getCurrentUri() + "&keyword=" + Uri.encode(keyword)
                + "&offset=" + offset + "&limit=" + limit + (conversationId == null ? "" : "&conv_id=" + Uri.encode(conversationId));
        // An answer without items yields an empty list, since the loop condition checks items for
        // null.
        JSONArray items = IMRestClient.get(query).optJSONArray("items");
        List<ISDPMessage> list = new ArrayList<>();
        for (int i = 0; items != null && i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            // The content type picks the message subclass, so the right XmlAttribute fields are
            // filled.
            SDPMessageImpl m = SDPMessageFactory.create(item.optString("content_type"));
            m.setConversationId(item.optString("conv_id"));
            m.setMsgId(item.optLong("msg_id"));
            m.setSender(item.optString("sender"));
            m.setTime(item.optLong("time"));
            // Set last: setRawMessage also fills the subclass's XmlAttribute fields from the
            // content.
            m.setRawMessage(item.optString("content"));
            list.add(m);
        }
        return list;
    }

    /**
     * Pairs a found message with display data that the caller may override through the setters.
     */
    private static final class Searched implements ISearchedMessage {
        private final ISDPMessage message;
        private final boolean fromServer;
        private EntityGroupType type;
        private String chatterUri;

        Searched(ISDPMessage message, boolean fromServer) {
            this.message = message;
            this.fromServer = fromServer;
            ConversationManager manager = IMSDKInstanceHolder.INSTANCE.getConversationManager();
            IConversation conversation = manager.getConversation(message.getConversationId());
            // When the conversation is not known on this device, the message is treated as P2P and
            // its sender is used as the chatter.
            this.type = conversation == null ? EntityGroupType.P2P : conversation.getEntityGroupType();
            this.chatterUri = conversation == null ? message.getSender() : conversation.getChatterURI();
        }

        @Override
        public ISDPMessage getMessage() {
            return message;
        }

        @Override
        public String getConversationId() {
            return message.getConversationId();
        }

        @Override
        public EntityGroupType getEntityGroupType() {
            return type;
        }

        @Override
        public void setEntityGroupType(EntityGroupType type) {
            this.type = type;
        }

        @Override
        public String getChatterUri() {
            return chatterUri;
        }

        @Override
        public void setChatterUri(String chatterUri) {
            this.chatterUri = chatterUri;
        }

        @Override
        public boolean isFromServer() {
            return fromServer;
        }
    }
}
