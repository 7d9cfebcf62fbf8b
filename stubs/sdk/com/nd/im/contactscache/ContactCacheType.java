// Stand-in for the IM contact cache SDK: the kinds of contact the cache holds.
package com.nd.im.contactscache;

public enum ContactCacheType {
    USER,
    AGENT,
    GROUP
}
