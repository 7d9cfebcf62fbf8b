/*
 * Shows short toasts; every path ends in showMessage, which skips a null context and a null or
 * empty message.
 */
package com.nd.android.weiboui.utils.common;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.nd.smartcan.appfactory.AppFactory;

public final class ToastUtils {
    private ToastUtils() {
    }

    public static void showToast(Context context, int resId) {
        // The resource is resolved on the given context before showMessage runs, so a null context
        // fails here rather than being skipped.
        showMessage(context, context.getString(resId));
    }

    public static void showMessage(Context context, String message) {
        if (context != null && !TextUtils.isEmpty(message)) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    /** a toast on the application's context (for screens that may be gone) */
    public static void showGlobalToast(int resId) {
        Context app = AppFactory.instance().getApplicationContext();
        showMessage(app, app.getString(resId));
    }
}
