package com.nd.sdp.userinfoview.group.di;

import com.nd.sdp.userinfoview.group.IGroupViewManager;

/**
 * Holder of the user-info group view's component: one group view manager for the app.
 */
public enum UserInfoGroupDagger {
    instance;

    private final IGroupViewManager mManager = new IGroupViewManager() {
    };

    private final UserInfoGroupCmp mCmp = new UserInfoGroupCmp() {
        @Override
        public IGroupViewManager manager() {
            return mManager;
        }
    };

    public UserInfoGroupCmp getUserInfoGroupCmp() {
        return mCmp;
    }
}
