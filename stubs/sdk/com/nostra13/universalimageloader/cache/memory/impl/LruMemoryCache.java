// Stand-in for Universal Image Loader's LRU memory cache of bitmaps, limited in bytes.
package com.nostra13.universalimageloader.cache.memory.impl;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Only get and put here; UIL's also has remove, keys, clear.
 */
public class LruMemoryCache {
    private final LruCache<String, Bitmap> cache;

    public LruMemoryCache(int maxSize) {
        cache = new LruCache<String, Bitmap>(maxSize) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount();
            }
        };
    }

    public Bitmap get(String key) {
        return cache.get(key);
    }

    public boolean put(String key, Bitmap value) {
        cache.put(key, value);
        return true;
    }
}
