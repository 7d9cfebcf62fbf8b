// Stand-in for the IM contact cache SDK: a cache entry, the key (first) and the cached value (second).
package com.nd.im.contactscache;

public class CacheValue<V> {
    public final String first;
    public final V second;

    public CacheValue(String first, V second) {
        this.first = first;
        this.second = second;
    }
}
