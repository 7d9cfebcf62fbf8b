// Stand-in for the maker's Glide helper: a GlideUrl for a content-server address whose cache key
// is the address without its query (so signed/session parameters do not defeat the cache).
package com.nd.sdp.android.gcl.glide;

import com.bumptech.glide.load.model.GlideUrl;

public class FixedEbpUrl extends GlideUrl {
    private final String key;

    private FixedEbpUrl(String url) {
        super(url);
        int q = url.indexOf('?');
        key = q < 0 ? url : url.substring(0, q);
    }

    public static FixedEbpUrl from(String url) {
        return new FixedEbpUrl(url);
    }

    @Override
    public String getCacheKey() {
        return key;
    }
}
