// Stand-in for the maker's media-recorder library: a recorded video with its thumbnail.
package com.nd.android.social.mediaRecorder.bean;

import java.io.Serializable;

public class VideoInfo implements Serializable {
    private String videoFilePath;
    private String videoThumbImgPath;
    private int width;
    private int height;
    private long videoSize;
    private long videoDuration;

    public VideoInfo(String videoFilePath, String videoThumbImgPath, int width, int height, long videoSize, long videoDuration) {
        this.videoFilePath = videoFilePath;
        this.videoThumbImgPath = videoThumbImgPath;
        this.width = width;
        this.height = height;
        this.videoSize = videoSize;
        this.videoDuration = videoDuration;
    }

    public String getVideoFilePath() {
        return videoFilePath;
    }

    public String getVideoThumbImgPath() {
        return videoThumbImgPath;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public long getVideoSize() {
        return videoSize;
    }

    /** seconds */
    public long getVideoDuration() {
        return videoDuration;
    }
}
