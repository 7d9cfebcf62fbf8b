// Stand-in for the maker's photo-viewpager library: a picture to show (preview and full URL).
package com.nd.android.sdp.common.photoviewpager.pojo;

import java.io.Serializable;

public class PicInfo implements Serializable {
    public String previewUrl;
    public String url;
    public String origUrl;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private final PicInfo info = new PicInfo();

        public Builder previewUrl(String previewUrl) {
            info.previewUrl = previewUrl;
            return this;
        }

        public Builder url(String url) {
            info.url = url;
            return this;
        }

        public Builder origUrl(String origUrl) {
            info.origUrl = origUrl;
            return this;
        }

        public PicInfo build() {
            return info;
        }
    }
}
