/*
 * Enum singleton: the one ConversationManager is created when the enum is first loaded and is
 * shared by every caller in the process.
 */
package nd.sdp.android.im.core;

import nd.sdp.android.im.core.im.conversation.ConversationManager;

/**
 * Holds the SDK's single instances.
 */
public enum IMSDKInstanceHolder {
    INSTANCE;

    private final ConversationManager conversationManager = new ConversationManager();

    public ConversationManager getConversationManager() {
        return conversationManager;
    }
}
