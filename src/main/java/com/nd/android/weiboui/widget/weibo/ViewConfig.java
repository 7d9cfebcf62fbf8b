package com.nd.android.weiboui.widget.weibo;

/**
 * How a microblog view is shown: in a detail screen (whole text) or a list (shortened), and
 * whether choosing a circle is closed for what is written from it.
 */
public class ViewConfig {
    public boolean isDetail;
    public boolean forceCloseSelectCircle;

    public static ViewConfig createDetailConfig() {
        ViewConfig config = new ViewConfig();
        config.isDetail = true;
        return config;
    }

    public static ViewConfig createListConfig() {
        return new ViewConfig();
    }
}
