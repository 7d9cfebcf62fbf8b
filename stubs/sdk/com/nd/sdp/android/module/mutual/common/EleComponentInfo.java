// Stand-in for the e-learning "mutual" module's channel description (channel key and name).
package com.nd.sdp.android.module.mutual.common;

public class EleComponentInfo {
    private final String key;
    private final String name;

    public EleComponentInfo(String key, String name) {
        this.key = key;
        this.name = name;
    }
}
