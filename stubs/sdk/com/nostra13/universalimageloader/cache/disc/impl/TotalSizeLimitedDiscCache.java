// Stand-in for Universal Image Loader's size-limited disc cache (the old "disc" API): image files
// in a folder, named by the MD5 of their URI; when the folder grows over the limit the files used
// least recently are deleted.
package com.nostra13.universalimageloader.cache.disc.impl;

import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

public class TotalSizeLimitedDiscCache implements DiskCache {
    private final File cacheDir;
    private final long maxCacheSize;
    private final Md5FileNameGenerator names = new Md5FileNameGenerator();

    public TotalSizeLimitedDiscCache(File cacheDir, int maxCacheSize) {
        this.cacheDir = cacheDir;
        this.maxCacheSize = maxCacheSize;
    }

    @Override
    public File getDirectory() {
        return cacheDir;
    }

    @Override
    public File get(String imageUri) {
        File file = new File(cacheDir, names.generate(imageUri));
        if (file.exists()) {
            file.setLastModified(System.currentTimeMillis());
        }
        return file;
    }

    /** called after a file was written: deletes the least recently used files over the limit */
    public void trim() {
        File[] files = cacheDir.listFiles();
        if (files == null) {
            return;
        }
        long total = 0;
        for (File f : files) {
            total += f.length();
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        for (int i = 0; i < files.length && total > maxCacheSize; i++) {
            total -= files[i].length();
            files[i].delete();
        }
    }
}
