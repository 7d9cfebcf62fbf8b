package com.nd.anroid.im.groupshare.sdk;

/**
 * Told of group events that concern a group's share.
 */
public interface IGroupEventListener {
    void onDismissed(long gid);
}
