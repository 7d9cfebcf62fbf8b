// Stand-in for the e-learning "mutual" module's keys.
package com.nd.sdp.android.module.mutual.common;

public final class Constants {
    /** argument key of a channel fragment's ChannelInfo */
    public static final String CHANNEL_INFO = "channel_info";

    private Constants() {
    }
}
