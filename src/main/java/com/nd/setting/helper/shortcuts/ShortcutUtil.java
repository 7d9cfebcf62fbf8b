/*
 * Puts a home-screen shortcut that launches a given activity, carrying a name and a URL as intent
 * extras. The icon-URL entry point loads the image through ImageLoader as an Observable, then
 * flat-maps into the Bitmap entry point. That entry point runs the synchronous
 * createShortcutOnHomeScreen on a new thread. The synchronous method checks for an existing
 * shortcut first by name and intent, then by name alone, and adds one only when neither exists. It
 * uses the app icon when no bitmap is given, and reports the outcome through ShortcutResult flags.
 */
package com.nd.setting.helper.shortcuts;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import rx.Emitter;
import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 放到桌面快捷方式
 */
public class ShortcutUtil {

    /**
     * 快捷方式打开的页面名称
     */
    public static final String INTENT_SHORTCUT_NAME = ShortcutUtil.class.getName() + ".INTENT_SHORTCUT_NAME";
    /**
     * 快捷方式打开的网址
     */
    public static final String INTENT_SHORTCUT_URL = ShortcutUtil.class.getName() + ".INTENT_SHORTCUT_URL";

    private static final String TAG = "ShortcutUtil";

    /**
     * 放到桌面快捷方式返回值
     */
    public static class ShortcutResult {
        /**
         * createShortcutOnHomeScreen sets exactly one of these three flags in each result it
         * returns, since the three are set in separate branches of one if/else chain.
         */
        private boolean isCreated;
        private boolean isExistsWithIntent;
        private boolean isExistsWithTitle;

        public boolean isExistsWithTitle() {
            return isExistsWithTitle;
        }

        public boolean isExistsWithIntent() {
            return isExistsWithIntent;
        }

        public boolean isCreated() {
            return isCreated;
        }
    }

    /**
     * 放到桌面快捷方式
     *
     * @param context
     * @param shortcutName  快捷方式名称
     * @param shortcutUrl   快捷方式打开的网址
     * @param iconUrl       icon URL, null 使用APP图标
     * @param activityClazz
     * @return 返回结果, 异步的
     */
    public static Observable<ShortcutResult> createShortcutOnHomeScreenAsync(final Context context
            , final String shortcutName
            , final String shortcutUrl
            , String iconUrl
            , final Class<? extends Activity> activityClazz) {

        // The loaded bitmap feeds the Bitmap overload, so creation starts only after the image
        // arrives. A load failure ends the stream with an error, and a cancelled load completes
        // without emitting any ShortcutResult.
        return loadIconAsync(iconUrl)
                .flatMap(new Func1<Bitmap, Observable<ShortcutResult>>() {
                    @Override
                    public Observable<ShortcutResult> call(Bitmap bitmap) {
                        return createShortcutOnHomeScreenAsync(context, shortcutName, shortcutUrl, bitmap, activityClazz);
                    }
                });
    }

    private static Observable<Bitmap> loadIconAsync(final String iconUrl) {
        // The Emitter bridges ImageLoader's callback into Rx. In DROP mode, values that downstream
        // has not requested are discarded instead of buffered.
        return Observable.fromEmitter(new Action1<Emitter<Bitmap>>() {
            @Override
            public void call(final Emitter<Bitmap> emitter) {
                ImageLoader.getInstance().loadImage(iconUrl, new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {

                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        Log.e(TAG, "load shortcut icon failed: " + failReason.getType(), failReason.getCause());
                        // Ends the stream with the load error, so the flatMap step never runs and
                        // subscribers get onError instead of a result.
                        emitter.onError(failReason.getCause());
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        // Emits the single bitmap and then completes, so the flatMap step runs the
                        // creation once per successful load.
                        emitter.onNext(loadedImage);
                        emitter.onCompleted();
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                        // Completing with no value leaves the flat-mapped stream empty, so the
                        // subscriber sees onCompleted with no result.
                        emitter.onCompleted();
                    }

                    @Override
                    public void onLoadingProgress(long totalSize, long downloadSize) {

                    }
                });

            }
        }, Emitter.BackpressureMode.DROP);
    }

    /**
     * 放到桌面快捷方式
     *
     * @param context
     * @param shortcutName  快捷方式名称
     * @param shortcutUrl   快捷方式打开的网址
     * @param icon          icon, null 使用APP图标
     * @param activityClazz
     * @return 返回结果, 异步的
     */
    public static Observable<ShortcutResult> createShortcutOnHomeScreenAsync(final Context context
            , final String shortcutName
            , final String shortcutUrl
            , final Bitmap icon
            , final Class<? extends Activity> activityClazz) {

        // Each subscription runs createShortcutOnHomeScreen again on a new thread from
        // Schedulers.newThread. The result is delivered on that thread unless the caller adds
        // observeOn.
        return Observable.create(new Observable.OnSubscribe<ShortcutResult>() {
            @Override
            public void call(Subscriber<? super ShortcutResult> subscriber) {
                subscriber.onNext(createShortcutOnHomeScreen(context, shortcutName, shortcutUrl, icon, activityClazz));
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.newThread());


    }

    /**
     * 放到桌面快捷方式
     *
     * @param context
     * @param shortcutName  快捷方式名称
     * @param shortcutUrl   快捷方式打开的网址
     * @param icon          icon, null 使用APP图标
     * @param activityClazz
     */
    @SuppressLint("ApplySharedPref")
    public static ShortcutResult createShortcutOnHomeScreen(Context context
            , String shortcutName
            , String shortcutUrl
            , Bitmap icon
            , Class<? extends Activity> activityClazz) {

        ShortcutResult result = new ShortcutResult();

        // The intent is built first because the first existence check compares against it as well
        // as the name.
        Intent shortcutIntent = createShortcutIntent(context, shortcutName, shortcutUrl, activityClazz);

        // Checks run in order. A match on both name and intent marks the result as existing with
        // intent. Otherwise a match on the name alone marks it as existing with title. Only when
        // both checks fail is a shortcut added. For example, a shortcut with the same name but a
        // different intent sets isExistsWithTitle, and nothing is created.
        if (ShortcutSuperHelper.isShortCutExist(context, shortcutName, shortcutIntent)) {
            result.isExistsWithIntent = true;
        } else if (ShortcutSuperHelper.isShortCutExist(context, shortcutName)) {
            result.isExistsWithTitle = true;
        } else {

            Bitmap shortcutIcon;
            // A null icon falls back to the app's own icon. fetchAppIcon can itself return null
            // when the package icon is not found, and that null is passed on to addShortcut.
            if (icon == null) {
                shortcutIcon = fetchAppIcon(context);
            } else {
                shortcutIcon = icon;
            }
            ShortcutHelper.addShortcut(context, shortcutIntent, shortcutName, false, shortcutIcon);

            result.isCreated = true;
        }

        return result;
    }

    @NonNull
    private static Intent createShortcutIntent(Context context, String shortcutName, String shortcutUrl, Class<? extends Activity> activityClazz) {
        Intent shortcutIntent = new Intent(context, activityClazz);
        shortcutIntent.setAction(Intent.ACTION_MAIN);
        shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shortcutIntent.putExtra(INTENT_SHORTCUT_NAME, shortcutName);
        shortcutIntent.putExtra(INTENT_SHORTCUT_URL, shortcutUrl);
        return shortcutIntent;
    }

    /**
     * Looks up the icon of this app's own package. A NameNotFoundException is logged and turned
     * into a null return rather than thrown.
     */
    private static Bitmap fetchAppIcon(Context context) {
        Drawable icon = null;
        String pkgName = context.getPackageName();
        PackageManager pm = context.getPackageManager();
        try {
            icon = pm.getApplicationIcon(pkgName);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "fetchAppIconDrawable, Unable to find icon for package '" + pkgName + "': " + e.getMessage(), e);
        }

        return icon != null ? drawableToBitmap(icon) : null;
    }

    /**
     * A BitmapDrawable that holds a bitmap returns that same bitmap without copying. Any other
     * drawable is rendered onto a new ARGB_8888 bitmap.
     */
    private static Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap;
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            if (bitmapDrawable.getBitmap() != null) {
                return bitmapDrawable.getBitmap();
            }
        }

        // The bitmap takes the drawable's intrinsic size, so a 48x48 drawable yields 48x48.
        // Drawables that report no size, such as a ColorDrawable returning -1, get a 1x1 bitmap
        // instead.
        if (drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        } else {
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888); // Single color bitmap will be created of 1x1 pixel
        }

        Canvas canvas = new Canvas(bitmap);
        // Bounds must match the canvas before draw, or the drawable paints into whatever bounds it
        // held before, which may be empty.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        return bitmap;
    }
}
