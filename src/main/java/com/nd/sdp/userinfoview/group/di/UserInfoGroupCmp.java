package com.nd.sdp.userinfoview.group.di;

import com.nd.sdp.userinfoview.group.IGroupViewManager;

/**
 * What the user-info group view provides.
 */
public interface UserInfoGroupCmp {
    IGroupViewManager manager();

    com.nd.sdp.userinfoview.group.IGroupRequestFactory getDefaultParamsFactory();
}
