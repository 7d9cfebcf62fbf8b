/*
 * Holds one UserInfoViewCmp in an enum constant. Its single logger forwards debug and warning
 * messages to the platform log. That same logger object is returned by iLog and placed into each
 * DentryImageFetcher passed to inject.
 */
package com.nd.sdp.userinfoview.single.di;

import android.util.Log;

import com.nd.ent.ILog;
import com.nd.sdp.userinfoview.single.internal.image.DentryImageFetcher;
import com.nd.sdp.userinfoview.single.internal.image.DentryImageFetcher_MembersInjector;

/**
 * Holder of the single user-info view's component: an android.util.Log logger, injected where asked.
 */
public enum UserInfoViewDagger {
    instance;

    private final UserInfoViewCmp mCmp = new UserInfoViewCmp() {
        private final ILog mLog = new ILog() {
            @Override
            public void d(String tag, String msg) {
                Log.d(tag, msg);
            }

            @Override
            public void w(String tag, String msg, Throwable t) {
                Log.w(tag, msg, t);
            }
        };

        @Override
        public void inject(DentryImageFetcher fetcher) {
            // Sets the fetcher's log field directly, so a fetcher must be injected before it logs.
            DentryImageFetcher_MembersInjector.injectMILog(fetcher, mLog);
        }

        @Override
        public ILog iLog() {
            return mLog;
        }
    };

    public UserInfoViewCmp getUserInfoViewCmp() {
        return mCmp;
    }
}
