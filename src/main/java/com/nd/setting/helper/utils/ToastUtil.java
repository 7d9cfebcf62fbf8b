/*
 * Shows short on-screen text messages through one shared Toast, and can be called from any thread.
 * The resource-id overloads turn the id into a string with the application context and pass it to
 * the text overloads. Those overloads default to a short duration, bottom gravity and a 10 dp
 * vertical offset. The four-argument text version either shows the message at once or posts it to
 * the current activity's UI thread. showToast then reuses one lazily created Toast object rather
 * than making a new one for each call. Any exception during dispatch is swallowed, so a call can
 * end up showing nothing.
 */
package com.nd.setting.helper.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.AppFactory;

public final class ToastUtil {

    private ToastUtil() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static void show(int rid) {
        show(rid, Toast.LENGTH_SHORT, Gravity.BOTTOM, 10);
    }

    public static void show(final CharSequence text) {
        show(text, Toast.LENGTH_SHORT, Gravity.BOTTOM, 10);
    }

    public static void show(final int rid, final int duration) {
        show(rid, duration, Gravity.BOTTOM, 10);
    }

    public static void show(final CharSequence text, final int duration) {
        show(text, duration, Gravity.BOTTOM, 10);
    }

    public static void show(final int rid, final int gravity, final int yOffset) {
        show(rid, Toast.LENGTH_SHORT, gravity, yOffset);
    }

    public static void show(final CharSequence text, final int gravity, final int yOffset) {
        show(text, Toast.LENGTH_SHORT, gravity, yOffset);
    }

    public static void show(final int rid, final int duration, final int gravity,
                            final int yOffset) {
        // If the application context is null, nothing is shown. An unknown resource id makes
        // getString throw Resources.NotFoundException, which is not caught here.
        if (AppFactory.instance().getApplicationContext() != null) {
            String des = AppFactory.instance().getApplicationContext().getString(rid);
            show(des, duration, gravity, yOffset);
        }

    }

    public static void show(final CharSequence text, final int duration, final int gravity,
                            final int yOffset) {
        try {
            // The activity is used only off the main thread. If it is null there, the
            // NullPointerException from runOnUiThread is caught below and the message is dropped.
            final Activity activity = StyleUtils.contextThemeWrapperToActivity(AppFactory.instance().getCurrentActivityContext());
            // The main thread is recognised only by its name "main". Every other thread hands the
            // work to the activity's UI thread.
            if ("main".equals(Thread.currentThread().getName())) {
                showToast(text, duration, gravity, yOffset);
            } else {

                activity.runOnUiThread(new Runnable() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void run() {
                        showToast(text, duration, gravity, yOffset);
                    }
                });

            }
        } catch (Exception e) {
        }

    }

    private static void showToast(final CharSequence text, final int duration, final int gravity, final int yOffset) {
        // Null or empty text shows nothing, and no Toast is created.
        if (!TextUtils.isEmpty(text) && text.length() > 0) {
            Toast mToast = createToast();
            if (null != mToast) {
                mToast.setText(text);
                mToast.setDuration(duration);
                // An offset of 0 skips the dp conversion. Gravity is always combined with
                // CENTER_HORIZONTAL, so the message stays centred across the screen.
                if (yOffset == 0) {
                    mToast.setGravity(gravity | Gravity.CENTER_HORIZONTAL, 0, 0);
                } else {
                    // yOffset is given in dp and converted to pixels for the current screen
                    // density.
                    int dpY = ToastUtil.dip2px(AppFactory.instance().getApplicationContext(), yOffset);

                    mToast.setGravity(gravity | Gravity.CENTER_HORIZONTAL, 0, dpY);
                }
                mToast.show();
            }
        }
    }

    /**
     * Rounds dp to the nearest pixel for positive values: at density 2.0, 10 dp gives 20.5, which
     * truncates to 20; at density 1.5 it gives 15.5, which truncates to 15.
     */
    private static int dip2px(Context context, float dipValue) {
        final float scale = context.getResources()
                .getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * Shared by every call and built from the application context, so one Toast object is reused
     * for each message.
     */
    private static Toast mToast = null;

    private static Toast createToast() {
        // The lock stops two threads from each creating a Toast. If the application context is
        // still null, this returns null, and the next call tries again.
        synchronized (ToastUtil.class) {
            if (mToast == null) {
                if (AppFactory.instance().getApplicationContext() != null) {
                    mToast = Toast.makeText(AppFactory.instance().getApplicationContext(), "",
                            Toast.LENGTH_SHORT);
                }
            }

            return mToast;
        }
    }

}
