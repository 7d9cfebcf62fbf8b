/*
 * Builds the chat's bottom bar in code: a text box that takes the free width and a send button at
 * its natural size. Both children get fixed ids, and the getters hand them to the callers that
 * read the text and listen for sends.
 */
package com.nd.module_im.im.widget.chat_bottom;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.nd.module_im.R;

/**
 * The chat's bottom bar: the text box and the send button.
 */
public class ChatBottomView extends LinearLayout {
    private final EditText editText;
    private final Button sendButton;

    public ChatBottomView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        editText = new EditText(context);
        editText.setId(R.id.im_chat_input);
        // A width of 0 with weight 1 lets the text box fill whatever the button leaves.
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        sendButton = new Button(context);
        sendButton.setId(R.id.im_chat_send);
        sendButton.setText(R.string.im_chat_send);
        addView(sendButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public EditText getEditText() {
        return editText;
    }

    public Button getSendButton() {
        return sendButton;
    }

    public void setBottomBackground(Drawable background) {
        setBackgroundDrawable(background);
    }
}
