// Stand-in for the maker's photo-viewpager library: hooks of the viewer (the view a picture opens from).
package com.nd.android.sdp.common.photoviewpager;

import android.widget.ImageView;

public interface Callback {
    ImageView getPreviewView(String url);
}
