// Stand-in for the e-learning "mutual" module's channel info passed to a channel fragment (its title).
package com.nd.sdp.android.module.mutual.common;

import java.io.Serializable;

public class ChannelInfo implements Serializable {
    private final String title;

    public ChannelInfo(String title) {
        this.title = title;
    }
}
