/*
 * Shows short toasts, skipping them when there is no context or no text.
 */
package com.nd.android.voteui.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public final class ToastUtils {
    private ToastUtils() {
    }

    public static void display(Context context, String message) {
        if (context != null && !TextUtils.isEmpty(message)) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Resolves the string resource and passes it to the text overload, so an empty resource string
     * shows nothing.
     */
    public static void display(Context context, int resId) {
        if (context != null) {
            display(context, context.getString(resId));
        }
    }
}
