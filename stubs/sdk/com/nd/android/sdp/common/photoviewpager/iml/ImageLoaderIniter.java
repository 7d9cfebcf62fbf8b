// Stand-in for the maker's photo-viewpager library: sets up its image loader (the stand-in loader
// needs no set-up).
package com.nd.android.sdp.common.photoviewpager.iml;

public enum ImageLoaderIniter {
    INSTANCE;

    public void init() {
        // the image loader stand-in needs no configuration
    }
}
