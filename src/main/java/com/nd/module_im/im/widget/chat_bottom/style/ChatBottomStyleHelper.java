/*
 * Builds the dark backgrounds of the burn-after-read bottom bar from color resources. Each call
 * returns a new ColorDrawable, so two views never share one drawable instance.
 */
package com.nd.module_im.im.widget.chat_bottom.style;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.widget.EditText;

import com.nd.module_im.R;

/**
 * The dark bottom-bar look of burn-after-read chats.
 */
public class ChatBottomStyleHelper {
    public Drawable getEditTextBackground(Activity activity, EditText editText) {
        return new ColorDrawable(ContextCompat.getColor(activity, R.color.im_chat_burn_edit_background));
    }

    public Drawable getBottomBackground(Activity activity) {
        return new ColorDrawable(ContextCompat.getColor(activity, R.color.im_chat_burn_bottom_background));
    }
}
