// Stand-in for Universal Image Loader's unlimited disk cache in a folder of its own.
package com.nostra13.universalimageloader.cache.disc.impl;

import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;

import java.io.File;

public class UnlimitedDiscCache implements DiskCache {
    private final File directory;
    private final Md5FileNameGenerator names = new Md5FileNameGenerator();

    public UnlimitedDiscCache(File directory) {
        this.directory = directory;
    }

    @Override
    public File getDirectory() {
        return directory;
    }

    @Override
    public File get(String imageUri) {
        return new File(directory, names.generate(imageUri));
    }
}
