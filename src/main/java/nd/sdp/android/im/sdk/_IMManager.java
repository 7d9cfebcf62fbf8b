package nd.sdp.android.im.sdk;

import android.content.Context;

import com.nd.smartcan.core.restful.ResourceException;

import java.util.List;

import nd.sdp.android.im.core.IMSDKGlobalVariable;
import nd.sdp.android.im.core.IMSDKInstanceHolder;
import nd.sdp.android.im.core.im.conversation.ConversationManager;
import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;
import nd.sdp.android.im.sdk.im.message.MessageEvent;

import rx.Observable;

/**
 * Entry point of the IM SDK for the signed-in user: conversations, their messages and groups.
 */
public class _IMManager {
    public static final _IMManager instance = new _IMManager();

    private _IMManager() {
    }

    private static ConversationManager conversations() {
        return IMSDKInstanceHolder.INSTANCE.getConversationManager();
    }

    /** opens the SDK for a signed-in user: the stored conversations and the cached group list */
    public void init(Context context, long uid) {
        IMSDKGlobalVariable.init(context, uid);
        conversations().open(IMSDKGlobalVariable.getContext(), uid);
        MyGroups.INSTANCE.loadCache(IMSDKGlobalVariable.getContext(), IMSDKGlobalVariable.getCurrentUri());
    }

    public IConversation getConversation(String conversationId) {
        return conversations().getConversation(conversationId);
    }

    /** the conversation with a contact or group, created through the server when there is none yet */
    public IConversation getConversation(String contactId, EntityGroupType type) {
        return conversations().getConversation(contactId, type);
    }

    public List<IConversation> getAllConversations() {
        return conversations().getAllConversations();
    }

    public Observable<List<IConversation>> getObservableConversations() {
        return conversations().getObservableConversations();
    }

    public Observable<MessageEvent> getMessageEvents() {
        return conversations().getMessageEvents();
    }

    public boolean deleteConversation(String conversationId) {
        return conversations().deleteConversation(conversationId);
    }

    /** fetches the messages other users sent since the last call; returns how many arrived */
    public int pollMessages() throws ResourceException {
        return conversations().pollMessages();
    }

    /** a new message search */
    public nd.sdp.android.im.sdk.im.message.search.IMessageSearchBuilder getSearchBuilder() {
        return new nd.sdp.android.im.core.im.search.MessageSearchBuilder();
    }

    public MyGroups getMyGroups() {
        return MyGroups.INSTANCE;
    }
}
