// Stand-in for the IM contact cache SDK: an in-memory cache of one contact type, keyed by id.
package com.nd.im.contactscache;

import rx.Observable;

public interface IContactMemoryCache<V> {
    /** the cached entry for the key, loaded from its source on a miss; errors when the source has none */
    Observable<CacheValue<V>> get(String key);

    /** the entry if it is cached already, else null (nothing is loaded) */
    V getFromCache(String key);
}
