// Stand-in for Universal Image Loader's image holder: the view an image is shown in.
package com.nostra13.universalimageloader.core.imageaware;

import android.widget.ImageView;

public interface ImageAware {
    ImageView getWrappedView();
}
