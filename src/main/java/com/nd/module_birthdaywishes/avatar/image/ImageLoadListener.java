/*
 * Gives every callback of the image loader's listener an empty body, so the class is abstract only
 * to be subclassed. A subclass that overrides just onLoadingComplete silently ignores failures,
 * cancellations and progress reports.
 */
package com.nd.module_birthdaywishes.avatar.image;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * An image-loading listener that does nothing; subclasses override the callbacks they need.
 */
public abstract class ImageLoadListener implements ImageLoadingListener {
    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }

    @Override
    public void onLoadingProgress(long totalSize, long downloadSize) {
    }
}
