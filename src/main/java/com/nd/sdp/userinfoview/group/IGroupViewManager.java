package com.nd.sdp.userinfoview.group;

/**
 * Manages the user-info group views of a list (the rows' user info blocks).
 */
public interface IGroupViewManager {
}
