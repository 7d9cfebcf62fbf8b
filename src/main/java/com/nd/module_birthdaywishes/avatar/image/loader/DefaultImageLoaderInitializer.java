/*
 * Default setup for the shared Universal Image Loader, used when ensureInited is given no
 * initializer.
 */
package com.nd.module_birthdaywishes.avatar.image.loader;

import android.content.Context;

import com.nd.module_birthdaywishes.avatar.image.ImageLoaderInitializer;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LRULimitedMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

public class DefaultImageLoaderInitializer implements ImageLoaderInitializer {

    @Override
    public void init2(Context context) {
        // Loader threads run two steps below normal priority, and disk-cache files are named by
        // the MD5 of the URL. The memory cache evicts least recently used bitmaps past 4 * 1024 *
        // 1024 = 4,194,304 bytes, and queued tasks run newest first.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context.getApplicationContext())
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .memoryCache(new LRULimitedMemoryCache(4 * 1024 * 1024))
                .tasksProcessingOrder(QueueProcessingType.LIFO).build();
        ImageLoader imageLoader = ImageLoader.getInstance();
        imageLoader.init(config);

    }

}
