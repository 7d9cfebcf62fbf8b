package com.nd.android.voteui.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The vote component's properties (from the App Factory configuration), kept by VoteComponent at
 * start and read by the screens.
 */
public final class PropertySp {
    private static PropertySp sInstance;
    private final SharedPreferences mSp;

    private PropertySp(Context context) {
        mSp = context.getApplicationContext().getSharedPreferences("vote_component_property", Context.MODE_PRIVATE);
    }

    public static synchronized PropertySp getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PropertySp(context);
        }
        return sInstance;
    }

    public String getString(String key, String defValue) {
        return mSp.getString(key, defValue);
    }

    public void putString(String key, String value) {
        mSp.edit().putString(key, value).apply();
    }
}
