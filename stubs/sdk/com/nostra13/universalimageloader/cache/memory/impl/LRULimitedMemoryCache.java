// Stand-in for Universal Image Loader's size-limited LRU memory cache.
package com.nostra13.universalimageloader.cache.memory.impl;

public class LRULimitedMemoryCache extends LruMemoryCache {
    public LRULimitedMemoryCache(int sizeLimit) {
        super(sizeLimit);
    }
}
