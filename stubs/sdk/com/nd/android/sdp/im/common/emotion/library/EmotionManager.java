// Stand-in for the maker's IM emotion library: turns the emotion codes in a text ("[sys:1001]")
// into image spans of the asked size (a plain placeholder square each; the emotion art is not here).
// It is started once with the application context before emotions are shown.
package com.nd.android.sdp.im.common.emotion.library;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmotionManager {
    private static final Pattern CODE = Pattern.compile("\\[[a-z]+:\\d+\\]");
    private static final EmotionManager INSTANCE = new EmotionManager();

    private android.content.Context context;

    public static EmotionManager getInstance() {
        return INSTANCE;
    }

    public synchronized void initData(android.content.Context context) {
        if (this.context == null && context != null) {
            this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
        }
    }

    public CharSequence decode(CharSequence text, int width, int height) {
        if (text == null) {
            return "";
        }
        SpannableString spannable = new SpannableString(text);
        Matcher m = CODE.matcher(text);
        while (m.find()) {
            Drawable d = new ColorDrawable(Color.rgb(0xFF, 0xC1, 0x07));
            d.setBounds(0, 0, Math.max(1, width), Math.max(1, height));
            spannable.setSpan(new ImageSpan(d), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
