package com.nd.module_im.im.util;

import com.nd.android.sdp.dm.options.DownloadOptionsBuilder;
import com.nd.smartcan.content.base.authorize.TokenInfo;

/**
 * Download options of IM files.
 */
public final class DownloadOptionsHelper {
    private DownloadOptionsHelper() {
    }

    /** the content service's token goes with the download URL */
    public static DownloadOptionsBuilder addTokenInfo(DownloadOptionsBuilder builder, TokenInfo tokenInfo) {
        if (tokenInfo != null && tokenInfo.token != null) {
            builder.urlParam("token", tokenInfo.token);
            if (tokenInfo.policy != null) {
                builder.urlParam("policy", tokenInfo.policy);
            }
        }
        return builder;
    }
}
