/*
 * Builds a vertical column of views from the intent extras. It shows the contact name and friend
 * id as text. An add-friend button appears unless SHOW_ADD_FRIEND is false. A last button deletes
 * every message of the conversation. Results of either action are reported by toast.
 */
package com.nd.module_im.im.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.module_im.R;
import com.nd.module_im.common.utils.ToastUtils;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;

/**
 * Details of a chat's contact: the name and id, and clearing the chat history. Extras:
 * CONVERSATION_ID, FRIEND_ID, CONVERSATION_NAME, SHOW_ADD_BLACKLIST, SHOW_ADD_FRIEND,
 * SHOW_CONCERN_SETTING, MESSAGE_ENTITY.
 */
public class FriendDetailActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.im_chat_IMModuleTheme);
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView name = new TextView(this);
        name.setId(R.id.name_tv);
        // A missing extra gives null, which TextView shows as empty text.
        name.setText(getIntent().getStringExtra("CONVERSATION_NAME"));
        root.addView(name);
        TextView id = new TextView(this);
        id.setText(getIntent().getStringExtra("FRIEND_ID"));
        root.addView(id);
        // Defaults to true, so the add button appears unless the extra is explicitly false.
        if (getIntent().getBooleanExtra("SHOW_ADD_FRIEND", true)) {
            Button add = new Button(this);
            add.setId(R.id.im_chat_add_friend);
            add.setText(R.string.im_chat_add_friend);
            add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The friend id and name are read from the intent at click time and passed on
                    // with a listener that reports the outcome.
                    com.nd.module_im.friend.utils.AddFriendManager.startAddFriend(FriendDetailActivity.this,
                            getIntent().getStringExtra("FRIEND_ID"), getIntent().getStringExtra("CONVERSATION_NAME"),
                            new com.nd.module_im.friend.utils.AddFriendManager.OnAddFriendListener() {
                                @Override
                                public void onSuccess() {
                                    ToastUtils.display(FriendDetailActivity.this, R.string.im_chat_friend_added);
                                }

                                @Override
                                public void onFaild(Exception e) {
                                    // The failure's own message is the toast text.
                                    ToastUtils.display(FriendDetailActivity.this, e.getMessage());
                                }

                                // Cancelling shows nothing.
                                @Override
                                public void onCancel() {
                                }
                            });
                }
            });
            root.addView(add);
        }
        Button clear = new Button(this);
        clear.setId(R.id.tv_clear_chat_recorder);
        clear.setText(R.string.im_chat_clear_chat_history);
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The conversation is looked up on each tap; an unknown id deletes nothing and
                // shows no toast.
                IConversation conversation = _IMManager.instance.getConversation(getIntent().getStringExtra("CONVERSATION_ID"));
                if (conversation != null) {
                    conversation.deleteAllMessages();
                    ToastUtils.display(FriendDetailActivity.this, R.string.im_chat_deleted);
                }
            }
        });
        // Added after the optional add button, so it is always the last child.
        root.addView(clear);
        setContentView(root);
    }
}
