package com.nd.sdp.userinfoview.single.internal.image;

import com.nd.ent.ILog;

/**
 * Fills the @Inject fields of DentryImageFetcher, as Dagger's generated members injector does.
 */
public final class DentryImageFetcher_MembersInjector {
    private DentryImageFetcher_MembersInjector() {
    }

    public static void injectMILog(DentryImageFetcher instance, ILog iLog) {
        instance.mILog = iLog;
    }
}
