// Stand-in for the common URL factory's image URLs: takes a content-service download URL and adds
// the image-processing parameters asked for (ext(): the server picks the image format from the
// file's extension).
package com.nd.sdp.android.common.urlfactory.image;

import android.net.Uri;
import android.text.TextUtils;

public final class ImageUrlFactory {
    private final Uri.Builder builder;

    private ImageUrlFactory(Uri uri) {
        builder = uri.buildUpon();
    }

    /** @throws IllegalArgumentException when the URL is empty or not http(s) */
    public static ImageUrlFactory appendUpon(String url) {
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("empty image url");
        }
        Uri uri = Uri.parse(url);
        if (!"http".equals(uri.getScheme()) && !"https".equals(uri.getScheme())) {
            throw new IllegalArgumentException("not an http url: " + url);
        }
        return new ImageUrlFactory(uri);
    }

    public ImageUrlFactory ext() {
        builder.appendQueryParameter("ext", "true");
        return this;
    }

    public String url() {
        return builder.build().toString();
    }

    /** a static (cached, public) file of the content service, at a size once size() is given */
    public static ImageUrlFactory staticUrl() {
        return new ImageUrlFactory(Uri.parse(com.nd.smartcan.content.CsManager.getHost() + "v0.1/static"));
    }

    /** a static file of the content service at its original size */
    public static ImageUrlFactory staticOriginUrl() {
        return staticUrl();
    }

    /** a file of the content service by its path, at a size once size() is given */
    public static ImageUrlFactory realUrl() {
        return new ImageUrlFactory(Uri.parse(com.nd.smartcan.content.CsManager.getHost() + "v0.1/download"));
    }

    /** a file of the content service by its path, at its original size */
    public static ImageUrlFactory realOriginUrl() {
        return realUrl();
    }

    /** the file's path on the content service */
    public ImageUrlFactory path(String path) {
        builder.appendQueryParameter("path", path);
        return this;
    }

    public ImageUrlFactory size(int size) {
        builder.appendQueryParameter("size", String.valueOf(size));
        return this;
    }
}
