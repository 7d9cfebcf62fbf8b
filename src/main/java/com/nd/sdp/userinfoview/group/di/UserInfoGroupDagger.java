/*
 * Keeps a single set of group-view objects in an enum constant and exposes them through one
 * UserInfoGroupCmp. Its manager builds UserNameGroupView blocks and leaves the rebinding of reused
 * blocks to the request builder. Its factory hands out fresh builders.
 */
package com.nd.sdp.userinfoview.group.di;

import com.nd.sdp.userinfoview.group.IGroupViewManager;

/**
 * Holder of the user-info group view's component: one group view manager for the app.
 */
public enum UserInfoGroupDagger {
    instance;

    private final IGroupViewManager mManager = new IGroupViewManager() {
        @Override
        public com.nd.sdp.userinfoview.group.IUserInfoGroupView getGroupView(com.nd.sdp.userinfoview.group.GroupRequestBuilder builder) {
            // Each call makes a new block; nothing is cached here.
            return new com.nd.sdp.userinfoview.group.UserNameGroupView(builder);
        }

        @Override
        public void bindGroupView(com.nd.sdp.userinfoview.group.GroupRequestBuilder builder) {
            // A reused block is not created again; the builder rebinds its recycled view.
            builder.bindRecycled();
        }
    };
    /**
     * Each obtain call returns a new object, so callers never share a builder or name builder.
     */
    private final com.nd.sdp.userinfoview.group.IGroupRequestFactory mFactory = new com.nd.sdp.userinfoview.group.IGroupRequestFactory() {
        @Override
        public com.nd.sdp.userinfoview.group.GroupRequestBuilder obtainGroupRequestBuilder() {
            return new com.nd.sdp.userinfoview.group.GroupRequestBuilder();
        }

        @Override
        public com.nd.sdp.userinfoview.single.default_params.DefaultNicknameBuilder obtainNameBuilder() {
            return new com.nd.sdp.userinfoview.single.default_params.DefaultNicknameBuilder();
        }
    };

    private final UserInfoGroupCmp mCmp = new UserInfoGroupCmp() {
        @Override
        public IGroupViewManager manager() {
            return mManager;
        }

        @Override
        public com.nd.sdp.userinfoview.group.IGroupRequestFactory getDefaultParamsFactory() {
            return mFactory;
        }
    };

    public UserInfoGroupCmp getUserInfoGroupCmp() {
        return mCmp;
    }
}
