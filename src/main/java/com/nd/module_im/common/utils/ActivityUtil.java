package com.nd.module_im.common.utils;

import android.content.Context;
import android.content.Intent;

import com.nd.module_im.im.activity.ChatActivity;
import com.nd.module_im.im.fragment.ChatFragment;

/**
 * Opens the chat screen.
 */
public final class ActivityUtil {
    private ActivityUtil() {
    }

    /** the chat intent of a contact, with its conversation (or owner) id, title and fragment class */
    public static Intent getChatIntent(Context context, String contactId, String ownerOrConversationId, String name, Class<?> fragmentClass) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra(ChatFragment.KEY_CONTACT_ID, contactId);
        intent.putExtra(ChatFragment.KEY_CONVERSATION_ID, ownerOrConversationId);
        intent.putExtra(ChatActivity.EXTRA_NAME, name);
        if (fragmentClass != null) {
            intent.putExtra(ChatActivity.EXTRA_FRAGMENT, fragmentClass.getName());
        }
        return intent;
    }

    /** opens the chat of a contact or group */
    public static void goChatActivity(Context context, String id, String conversationId, String name, boolean isGroup) {
        Intent intent = getChatIntent(context, id, conversationId, name, null);
        intent.putExtra(ChatFragment.KEY_CHAT_TYPE, isGroup ? 2 : 1);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
