// Stand-in for Universal Image Loader's downloader: the URI schemes it reads.
package com.nostra13.universalimageloader.core.download;

public interface ImageDownloader {
    enum Scheme {
        HTTP("http"), HTTPS("https"), FILE("file"), CONTENT("content"), ASSETS("assets"), DRAWABLE("drawable"), UNKNOWN("");

        private final String uriPrefix;

        Scheme(String scheme) {
            this.uriPrefix = scheme + "://";
        }

        /** the path as a URI of this scheme */
        public String wrap(String path) {
            return uriPrefix + path;
        }
    }
}
