// Stand-in for Universal Image Loader's loading listener, in the maker's fork: stock UIL 1.9.x
// has no onLoadingProgress, which the code overrides, so UIL's used classes are a stand-in.
package com.nostra13.universalimageloader.core.listener;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;

public interface ImageLoadingListener {
    void onLoadingStarted(String imageUri, View view);

    void onLoadingFailed(String imageUri, View view, FailReason failReason);

    void onLoadingComplete(String imageUri, View view, Bitmap loadedImage);

    void onLoadingCancelled(String imageUri, View view);

    void onLoadingProgress(long totalSize, long downloadSize);
}
