// Stand-in for the maker's photo-viewpager library: how the viewer opens.
package com.nd.android.sdp.common.photoviewpager;

public class PhotoViewOptions {
    private int defaultPosition;

    public int getDefaultPosition() {
        return defaultPosition;
    }

    public static class Builder {
        private final PhotoViewOptions options = new PhotoViewOptions();

        public Builder defaultPosition(int position) {
            options.defaultPosition = position;
            return this;
        }

        public PhotoViewOptions build() {
            return options;
        }
    }
}
