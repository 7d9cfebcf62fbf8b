// Stand-in for the maker's photo-viewpager library: a video to play.
package com.nd.android.sdp.common.photoviewpager.pojo;

import java.io.Serializable;

public class VideoInfo implements Serializable {
    public String videoUrl;
    public String bigthumb;
    public String thumb;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private final VideoInfo info = new VideoInfo();

        public Builder videoUrl(String videoUrl) {
            info.videoUrl = videoUrl;
            return this;
        }

        public Builder bigthumb(String bigthumb) {
            info.bigthumb = bigthumb;
            return this;
        }

        public Builder thumb(String thumb) {
            info.thumb = thumb;
            return this;
        }

        public VideoInfo build() {
            return info;
        }
    }
}
