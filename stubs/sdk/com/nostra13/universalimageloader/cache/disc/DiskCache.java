// Stand-in for Universal Image Loader's disk cache: the file an image URI is cached in.
package com.nostra13.universalimageloader.cache.disc;

import java.io.File;

public interface DiskCache {
    File getDirectory();

    /** the cache file of the URI (it may not exist yet) */
    File get(String imageUri);
}
