package com.nd.module_emotionmall.utils;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nd.android.sdp.im.common.lib.Utils;
import com.nd.module_emotionmall.R;
import com.nd.sdp.imapp.fix.Hack;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

public class ImageUtils {
    /**
     * Default options for static pictures: a placeholder while loading, and the error picture for
     * empty or failed URIs. Images are cached on disk and in memory. RGB_565 decoding uses 2 bytes
     * per pixel instead of 4 and drops alpha.
     */
    public static final DisplayImageOptions mOptions = new DisplayImageOptions.
            Builder()
            .showImageOnLoading(R.drawable.
                    general_picture_normal)
            .showImageForEmptyUri(R.drawable.
                    general_picture_error)
            .showImageOnFail(R.drawable.
                    general_picture_error)
            .cacheOnDisk(true)
            .cacheInMemory(true)
            .writeLog(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .imageScaleType(ImageScaleType.EXACTLY)
            .considerExifParams(true)
            .build();

    /**
     * Identical to mOptions except that the loading placeholder is a color resource rather than a
     * drawable.
     */
    public static final DisplayImageOptions mOptionsGif = new DisplayImageOptions.
            Builder()
            .showImageOnLoading(R.color.emotionmall_show_image_onloading_gif)
            .showImageForEmptyUri(R.drawable.
                    general_picture_error)
            .showImageOnFail(R.drawable.
                    general_picture_error)
            .cacheOnDisk(true)
            .cacheInMemory(true)
            .writeLog(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .imageScaleType(ImageScaleType.EXACTLY)
            .considerExifParams(true)
            .build();

    private ImageUtils() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static void displayImage(ImageView img, String imageUrl) {
        // With a null listener, the adapter below ignores every callback.
        displayImage(img, imageUrl, mOptions, null);
    }

    public static void displayGifImage(ImageView imageView, String url,
            ImgLoadingListener listener) {
        displayImage(imageView, url, mOptionsGif, listener);
    }

    /**
     * Loads through Utils.displayImage and forwards every loader callback to listener. Each
     * forward checks listener for null, so callers may pass null to skip notifications.
     */
    public static void displayImage(ImageView imageView, String url,
            DisplayImageOptions options, final ImgLoadingListener listener) {
        Utils.displayImage(imageView, url, options, new ImageLoadingListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onLoadingStarted(String s, View view) {
                if (null != listener) {
                    listener.onLoadingStarted(s, view);
                }
            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {
                if (null != listener) {
                    listener.onLoadingFailed(s, view, failReason);
                }
            }

            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                if (null != listener) {
                    listener.onLoadingComplete(s, view, bitmap);
                }
            }

            @Override
            public void onLoadingCancelled(String s, View view) {
                if (null != listener) {
                    listener.onLoadingCancelled(s, view);
                }
            }

            @Override
            public void onLoadingProgress(long l, long l2) {
                if (null != listener) {
                    listener.onLoadingProgress(l, l2);
                }
            }
        }, new ImageLoadingProgressListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onProgressUpdate(String s, View view, int i, int i2) {
                // The loader's int progress values are widened to the long parameters of
                // ImgLoadingListener.
                if (null != listener) {
                    listener.onProgressUpdate(s, view, i, i2);
                }
            }
        });
    }

    /**
     * A single callback type that covers both the loading events and the progress events of the
     * underlying loader, so callers implement one interface.
     */
    public interface ImgLoadingListener {

        /**
         * Is called when image loading task has been started.
         *
         * @param imageUri Image URI
         * @param view     View for image (can be {@code null})
         */
        void onLoadingStarted(String imageUri, View view);

        /**
         * Is called when something is wrong with configuration or image couldn't be loaded or displayed or image is
         * too huge.
         *
         * @param imageUri Image URI
         * @param view     View for image (can be {@code null})
         * @param failReason {@linkplain FailReason The reason} why image
         *                   loading was failed
         */
        void onLoadingFailed(String imageUri, View view, FailReason failReason);

        /**
         * Is called when image is loaded successfully (and displayed in View if one was specified).
         *
         * @param imageUri      Image URI
         * @param view          View for image (can be {@code null})
         * @param loadedImage   Bitmap which was loaded
         */
        void onLoadingComplete(String imageUri, View view, Bitmap loadedImage);

        /**
         * Is called when image loading task was cancelled because View for image was reused in newer task
         *
         * @param imageUri Image URI
         * @param view     View for image. Can be <b>null</b>.
         */
        void onLoadingCancelled(String imageUri, View view);

        /**
         * Receives the loader's onLoadingProgress values unchanged.
         */
        void onLoadingProgress(long current, long total);

        /**
         * Receives the loader's int progress values widened to long.
         */
        void onProgressUpdate(String imageUri, View view, long progress, long total);
    }
}
