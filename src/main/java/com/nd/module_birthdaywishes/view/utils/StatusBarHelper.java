/*
 * Sets the status bar color of one activity's window. Each setter stores its value and reapplies,
 * so the order of the two calls does not matter; the color is applied only while tinting is
 * enabled.
 */
package com.nd.module_birthdaywishes.view.utils;

import android.app.Activity;
import android.os.Build;

/**
 * Tints an activity's status bar.
 */
public class StatusBarHelper {
    private final Activity activity;
    private int tintColor;
    private boolean tintEnabled;

    public StatusBarHelper(Activity activity) {
        this.activity = activity;
    }

    public void setTintColor(int color) {
        this.tintColor = color;
        apply();
    }

    public void setTintEnabled(boolean enabled) {
        this.tintEnabled = enabled;
        apply();
    }

    private void apply() {
        // Window.setStatusBarColor exists only from API 21, so older systems are left unchanged;
        // disabling tinting does not restore the earlier color.
        if (tintEnabled && Build.VERSION.SDK_INT >= 21) {
            activity.getWindow().setStatusBarColor(tintColor);
        }
    }
}
