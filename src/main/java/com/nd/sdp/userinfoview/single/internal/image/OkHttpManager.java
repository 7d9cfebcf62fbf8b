/*
 * Creates one OkHttpClient when the class loads and hands that same client to every caller, so all
 * callers share its connections and settings.
 */
package com.nd.sdp.userinfoview.single.internal.image;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The one HTTP client the user-info images are fetched with.
 */
public final class OkHttpManager {
    private static final OkHttpManager INSTANCE = new OkHttpManager();

    /**
     * Connecting may take up to 15 s, and each read may take up to 30 s.
     */
    private final OkHttpClient mClient = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    public static OkHttpManager instance() {
        return INSTANCE;
    }

    public OkHttpClient getClient() {
        return mClient;
    }
}
