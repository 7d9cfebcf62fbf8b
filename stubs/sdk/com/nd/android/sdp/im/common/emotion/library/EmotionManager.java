// Stand-in for the IM common SDK's emotion library: it is started once with the application
// context before emotions are shown (the built-in emotion sets themselves are not rebuilt).
package com.nd.android.sdp.im.common.emotion.library;

import android.content.Context;

public final class EmotionManager {
    private static final EmotionManager INSTANCE = new EmotionManager();
    private Context context;

    private EmotionManager() {
    }

    public static EmotionManager getInstance() {
        return INSTANCE;
    }

    public synchronized void initData(Context context) {
        if (this.context == null && context != null) {
            this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
        }
    }

    public synchronized boolean isInitialized() {
        return context != null;
    }
}
