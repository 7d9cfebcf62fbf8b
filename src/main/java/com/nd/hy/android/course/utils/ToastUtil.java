/*
 * Shows short toasts on AppFactory's application context, so no Activity is needed. The
 * resource-id form looks up the text and passes it to the text form.
 */
package com.nd.hy.android.course.utils;

import android.widget.Toast;

import com.nd.smartcan.appfactory.AppFactory;

/**
 * Short toasts of the course page.
 */
public final class ToastUtil {
    private ToastUtil() {
    }

    public static void showSignToast(String text) {
        Toast.makeText(AppFactory.instance().getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showSignToast(int resId) {
        showSignToast(AppFactory.instance().getApplicationContext().getString(resId));
    }
}
