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
}
