// Stand-in for Universal Image Loader's disk-cache helpers.
package com.nostra13.universalimageloader.utils;

import com.nostra13.universalimageloader.cache.disc.DiskCache;

import java.io.File;

public final class DiskCacheUtils {
    private DiskCacheUtils() {
    }

    /** the cached file of the URI, or null when it is not cached */
    public static File findInCache(String imageUri, DiskCache diskCache) {
        File file = diskCache.get(imageUri);
        return file != null && file.exists() ? file : null;
    }
}
