/*
 * Picks the text shown to the user for a failure, falling back to a network-error text.
 */
package com.nd.module_im.im.util;

import android.content.Context;
import android.text.TextUtils;

import com.nd.module_im.R;

/**
 * The text shown to the user for a failure.
 */
public final class ExceptionUtils {
    private ExceptionUtils() {
    }

    public static String getDisplayMessage(Context context, Throwable throwable) {
        // A null throwable, or one whose message is null or empty, shows the network-error text.
        if (throwable == null || TextUtils.isEmpty(throwable.getMessage())) {
            return context.getString(R.string.im_chat_network_error);
        }
        return throwable.getMessage();
    }
}
