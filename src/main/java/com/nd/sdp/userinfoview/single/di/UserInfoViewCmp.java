package com.nd.sdp.userinfoview.single.di;

import com.nd.ent.ILog;
import com.nd.sdp.userinfoview.single.internal.image.DentryImageFetcher;

/**
 * What the single user-info view gets injected with.
 */
public interface UserInfoViewCmp {
    void inject(DentryImageFetcher fetcher);

    ILog iLog();
}
