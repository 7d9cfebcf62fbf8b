// Stand-in for Universal Image Loader's configuration: the stand-in loader uses the disk-cache
// file names; threads, priority, memory cache and order are kept as given.
package com.nostra13.universalimageloader.core;

import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

public final class ImageLoaderConfiguration {
    final FileNameGenerator fileNameGenerator;
    final int threadPoolSize;
    final int threadPriority;
    final LruMemoryCache memoryCache;
    final QueueProcessingType tasksProcessingOrder;

    private ImageLoaderConfiguration(Builder b) {
        fileNameGenerator = b.fileNameGenerator;
        threadPoolSize = b.threadPoolSize;
        threadPriority = b.threadPriority;
        memoryCache = b.memoryCache;
        tasksProcessingOrder = b.tasksProcessingOrder;
    }

    public static class Builder {
        private FileNameGenerator fileNameGenerator;
        private int threadPoolSize = 3;
        private int threadPriority = Thread.NORM_PRIORITY - 2;
        private LruMemoryCache memoryCache;
        private QueueProcessingType tasksProcessingOrder = QueueProcessingType.FIFO;

        /**
         * The context is ignored here, while Universal Image Loader's builder keeps the
         * application context.
         */
        public Builder(Context context) {
        }

        public Builder threadPoolSize(int size) {
            threadPoolSize = size;
            return this;
        }

        public Builder threadPriority(int priority) {
            threadPriority = priority;
            return this;
        }

        /**
         * This does nothing in this stub, while Universal Image Loader turns off keeping several
         * sizes of one image in memory.
         */
        public Builder denyCacheImageMultipleSizesInMemory() {
            return this;
        }

        public Builder discCacheFileNameGenerator(FileNameGenerator generator) {
            fileNameGenerator = generator;
            return this;
        }

        public Builder diskCacheFileNameGenerator(FileNameGenerator generator) {
            fileNameGenerator = generator;
            return this;
        }

        public Builder memoryCache(LruMemoryCache cache) {
            memoryCache = cache;
            return this;
        }

        public Builder tasksProcessingOrder(QueueProcessingType type) {
            tasksProcessingOrder = type;
            return this;
        }

        /**
         * An unset generator or memory cache stays null here, where Universal Image Loader's build
         * fills in defaults.
         */
        public ImageLoaderConfiguration build() {
            return new ImageLoaderConfiguration(this);
        }
    }
}
