package com.nd.android.weiboui;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Frees what the weibo screens keep while shown: the images held in memory are let go when a
 * screen stops (they come back from the disk cache).
 */
public final class ResourceReleaser {
    private static final ResourceReleaser INSTANCE = new ResourceReleaser();

    private ResourceReleaser() {
    }

    public static ResourceReleaser getInstance() {
        return INSTANCE;
    }

    public void release() {
        ImageLoader.getInstance().clearMemoryCache();
    }
}
