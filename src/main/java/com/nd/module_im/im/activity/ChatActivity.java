/*
 * Puts a chat fragment into a plain FrameLayout container, choosing the fragment and its arguments
 * from the launching intent. An "id" extra is looked up as a conversation first. If it is found,
 * it supplies both the conversation id and the chatter URI; otherwise it becomes the contact id.
 * The IM component's sync runs only while the page is resumed.
 */
package com.nd.module_im.im.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;

import com.nd.module_im.R;
import com.nd.module_im.im.fragment.ChatFragment;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.core.utils.StringUtils;

/**
 * The chat page: hosts the chat fragment of a contact or conversation. Page parameters "id"
 * (contact, group or conversation id) and "type" (1 P2P, 2 group, 3 agent); or the extras of
 * ActivityUtil.getChatIntent, which may name the fragment class.
 */
public class ChatActivity extends AppCompatActivity {
    public static final String EXTRA_FRAGMENT = "fragment_class";
    public static final String EXTRA_NAME = "name";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.im_chat_IMModuleTheme);
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setId(R.id.im_chat_container);
        setContentView(root);
        // After a restore the fragment manager re-adds the saved fragment, so adding one here
        // would put two in the container.
        if (savedInstanceState != null) {
            return;
        }
        String id = getIntent().getStringExtra("id");
        String contactId = getIntent().getStringExtra(ChatFragment.KEY_CONTACT_ID);
        String conversationId = getIntent().getStringExtra(ChatFragment.KEY_CONVERSATION_ID);
        // The chat-type extra wins; otherwise the "type" string is parsed, and Math.max raises any
        // result below 1 to 1, so zero or a negative number gives a P2P chat.
        int type = getIntent().getIntExtra(ChatFragment.KEY_CHAT_TYPE, (int) Math.max(1, StringUtils.getLong(getIntent().getStringExtra("type"))));
        if (id != null) {
            IConversation conversation = _IMManager.instance.getConversation(id);
            if (conversation != null) {
                conversationId = id;
                contactId = conversation.getChatterURI();
            } else {
                contactId = id;
            }
        }
        Fragment fragment;
        try {
            String fragmentClass = getIntent().getStringExtra(EXTRA_FRAGMENT);
            // A named class must be a Fragment with a public no-argument constructor; without one,
            // type 3 gets the system chat fragment and every other type the plain one, and any
            // failure to load, create or cast the named class falls back to ChatFragment.
            fragment = fragmentClass != null ? (Fragment) Class.forName(fragmentClass).newInstance()
                    : type == 3 ? new com.nd.module_im.agent.fragment.ChatFragment_System() : new ChatFragment();
        } catch (Exception e) {
            fragment = new ChatFragment();
        }
        fragment.setArguments(ChatFragment.arguments(contactId, conversationId, type));
        // The fragment is added with the tag "chat" into the container created above.
        getSupportFragmentManager().beginTransaction().add(R.id.im_chat_container, fragment, "chat").commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.nd.module_im.appFactoryComponent.IMComponent.startSync();
    }

    @Override
    protected void onPause() {
        com.nd.module_im.appFactoryComponent.IMComponent.stopSync();
        super.onPause();
    }
}
