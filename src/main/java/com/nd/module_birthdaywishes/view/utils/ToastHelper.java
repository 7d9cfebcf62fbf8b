/*
 * Shows short toasts from text or a string resource; a null context or empty text shows nothing.
 * The showToast methods call show.
 */
package com.nd.module_birthdaywishes.view.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Short toasts, from a text or a string resource.
 */
public final class ToastHelper {

    private ToastHelper() {
    }

    public static void show(Context context, int resId) {
        if (context != null) {
            // The resource is resolved here, so an empty string resource is also dropped by the
            // text overload.
            show(context, context.getString(resId));
        }
    }

    public static void show(Context context, String text) {
        if (context != null && !TextUtils.isEmpty(text)) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showToast(Context context, int resId) {
        show(context, resId);
    }

    public static void showToast(Context context, String text) {
        show(context, text);
    }
}
