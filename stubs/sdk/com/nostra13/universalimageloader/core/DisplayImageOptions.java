// Stand-in for Universal Image Loader's display options: placeholders, caching and displayer.
package com.nostra13.universalimageloader.core;

import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public final class DisplayImageOptions {
    final int imageOnLoading;
    final int imageForEmptyUri;
    final int imageOnFail;
    final boolean cacheInMemory;
    final boolean cacheOnDisk;
    final RoundedBitmapDisplayer displayer;
    final com.nostra13.universalimageloader.cache.disc.DiskCache discCache;
    final boolean resetViewBeforeLoading;

    private DisplayImageOptions(Builder b) {
        imageOnLoading = b.imageOnLoading;
        imageForEmptyUri = b.imageForEmptyUri;
        imageOnFail = b.imageOnFail;
        cacheInMemory = b.cacheInMemory;
        cacheOnDisk = b.cacheOnDisk;
        displayer = b.displayer;
        discCache = b.discCache;
        resetViewBeforeLoading = b.resetViewBeforeLoading;
    }

    public static class Builder {
        private int imageOnLoading;
        private int imageForEmptyUri;
        private int imageOnFail;
        private boolean cacheInMemory;
        private boolean cacheOnDisk;
        private RoundedBitmapDisplayer displayer;
        private com.nostra13.universalimageloader.cache.disc.DiskCache discCache;

        public Builder showImageOnLoading(int imageRes) {
            imageOnLoading = imageRes;
            return this;
        }

        public Builder showImageForEmptyUri(int imageRes) {
            imageForEmptyUri = imageRes;
            return this;
        }

        public Builder showImageOnFail(int imageRes) {
            imageOnFail = imageRes;
            return this;
        }

        public Builder cacheInMemory(boolean cache) {
            cacheInMemory = cache;
            return this;
        }

        public Builder cacheOnDisk(boolean cache) {
            cacheOnDisk = cache;
            return this;
        }

        /**
         * Takes only RoundedBitmapDisplayer; UIL's builder takes any BitmapDisplayer.
         */
        public Builder displayer(RoundedBitmapDisplayer displayer) {
            this.displayer = displayer;
            return this;
        }

        /** the maker's fork: the disc cache these loads are kept in (instead of the loader's) */
        private boolean resetViewBeforeLoading;

        public Builder resetViewBeforeLoading(boolean reset) {
            resetViewBeforeLoading = reset;
            return this;
        }

        public Builder discCache(com.nostra13.universalimageloader.cache.disc.DiskCache discCache) {
            this.discCache = discCache;
            return this;
        }

        /** the maker's fork: log each load (the stand-in logs nothing) */
        public Builder writeLog(boolean writeLog) {
            return this;
        }

        /** decoding is left to BitmapFactory's defaults */
        public Builder bitmapConfig(android.graphics.Bitmap.Config config) {
            return this;
        }

        /**
         * Ignored: images decode at full size, where UIL by default subsamples them by powers of
         * two to fit the target.
         */
        public Builder imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType type) {
            return this;
        }

        /**
         * Ignored; UIL rotates or flips a decoded image by its EXIF orientation when this is true.
         */
        public Builder considerExifParams(boolean consider) {
            return this;
        }

        public DisplayImageOptions build() {
            return new DisplayImageOptions(this);
        }
    }
}
