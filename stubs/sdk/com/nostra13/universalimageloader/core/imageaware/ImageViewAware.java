// Stand-in for Universal Image Loader's image holder of an ImageView.
package com.nostra13.universalimageloader.core.imageaware;

import android.widget.ImageView;

import java.lang.ref.WeakReference;

public class ImageViewAware implements ImageAware {
    private final WeakReference<ImageView> view;

    public ImageViewAware(ImageView imageView) {
        this.view = new WeakReference<>(imageView);
    }

    @Override
    public ImageView getWrappedView() {
        return view.get();
    }
}
