package com.nd.android.weiboui;

import android.content.Context;
import android.support.v4.content.ContextCompat;

/**
 * How microblog or comment text is prepared for display: the colour of @-mentions and links, and
 * how long a shortened text may be.
 */
public class ContentParseConfig {
    public final int linkColor;
    public final int maxLength;

    private ContentParseConfig(int linkColor, int maxLength) {
        this.linkColor = linkColor;
        this.maxLength = maxLength;
    }

    public static ContentParseConfig forComment(Context context) {
        return new ContentParseConfig(ContextCompat.getColor(context, R.color.weibo_activity_detail_selected_text_color), 140);
    }

    public static ContentParseConfig forForward(Context context) {
        return new ContentParseConfig(ContextCompat.getColor(context, R.color.weibo_activity_detail_selected_text_color), 70);
    }
}
