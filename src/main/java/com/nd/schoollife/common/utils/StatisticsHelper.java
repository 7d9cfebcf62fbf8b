/*
 * Keeps an in-memory count per event name in one process-wide instance and logs each event; the
 * counts are neither sent nor persisted.
 */
package com.nd.schoollife.common.utils;

import android.content.Context;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Counts the forum's statistics events (the analytics service is not part of this build).
 */
public final class StatisticsHelper {
    private static final StatisticsHelper INSTANCE = new StatisticsHelper();

    /**
     * Keyed by event name in first-seen order and guarded by the synchronized methods.
     */
    private final Map<String, Integer> mCounts = new LinkedHashMap<>();

    public static StatisticsHelper getInstance() {
        return INSTANCE;
    }

    public synchronized void onEvent(Context context, String name) {
        Integer count = mCounts.get(name);
        // The first event of a name stores 1 and each later one adds 1; getCount returns 0 for a
        // name never seen.
        mCounts.put(name, count == null ? 1 : count + 1);
        Log.i("StatisticsHelper", "event " + name);
    }

    public synchronized int getCount(String name) {
        Integer count = mCounts.get(name);
        return count == null ? 0 : count;
    }
}
