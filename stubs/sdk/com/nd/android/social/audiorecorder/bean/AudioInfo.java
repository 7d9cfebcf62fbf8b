// Stand-in for the maker's audio-recorder library: a recorded audio file.
package com.nd.android.social.audiorecorder.bean;

public class AudioInfo {
    private final String uri;
    private final int duration;
    private final long size;

    public AudioInfo(String uri, int duration, long size) {
        this.uri = uri;
        this.duration = duration;
        this.size = size;
    }

    public String getUri() {
        return uri;
    }

    /** seconds */
    public int getDuration() {
        return duration;
    }

    public long getSize() {
        return size;
    }
}
