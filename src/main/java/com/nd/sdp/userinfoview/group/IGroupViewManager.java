package com.nd.sdp.userinfoview.group;

/**
 * Manages the user-info group views of a list (the rows' user info blocks).
 */
public interface IGroupViewManager {
    /** a new block for the request's user */
    IUserInfoGroupView getGroupView(GroupRequestBuilder builder);

    /** shows the request's user in the block it reuses */
    void bindGroupView(GroupRequestBuilder builder);
}
