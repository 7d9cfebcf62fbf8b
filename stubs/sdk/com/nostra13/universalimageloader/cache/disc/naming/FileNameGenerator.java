// Stand-in for Universal Image Loader: names a disk-cache file after its image URI.
package com.nostra13.universalimageloader.cache.disc.naming;

public interface FileNameGenerator {
    String generate(String imageUri);
}
