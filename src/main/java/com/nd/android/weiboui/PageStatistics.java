package com.nd.android.weiboui;

import android.content.Context;

import utils.EventAspect;

/**
 * Records the weibo screens' page views with the analytics aspect.
 */
public final class PageStatistics {
    private PageStatistics() {
    }

    public static void recordEvent(Context context, String event) {
        EventAspect.statisticsEvent(context, event, null);
    }
}
