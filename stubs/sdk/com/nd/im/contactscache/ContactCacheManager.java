// Stand-in for the IM contact cache SDK: one memory cache per contact type. The USER cache loads the
// organisation's users from the UC account stand-in and keeps them by uid.
package com.nd.im.contactscache;

import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.User;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import rx.Observable;

public class ContactCacheManager {
    private static final ContactCacheManager INSTANCE = new ContactCacheManager();

    private final Map<ContactCacheType, IContactMemoryCache<?>> caches = new ConcurrentHashMap<>();

    public static ContactCacheManager getInstance() {
        return INSTANCE;
    }

    private ContactCacheManager() {
        caches.put(ContactCacheType.USER, new UserCache());
    }

    @SuppressWarnings("unchecked")
    public <V> IContactMemoryCache<V> getCache(ContactCacheType type) {
        return (IContactMemoryCache<V>) caches.get(type);
    }

    private static final class UserCache implements IContactMemoryCache<User> {
        private final Map<String, User> users = new ConcurrentHashMap<>();

        @Override
        public User getFromCache(String key) {
            return users.get(key);
        }

        @Override
        public Observable<CacheValue<User>> get(String key) {
            User user = users.get(key);
            if (user == null) {
                try {
                    user = UCManager.getInstance().getUserById(Long.parseLong(key));
                } catch (NumberFormatException e) {
                    return Observable.error(e);
                }
                if (user == null) {
                    return Observable.error(new IllegalArgumentException("no user " + key));
                }
                users.put(key, user);
            }
            return Observable.just(new CacheValue<>(key, user));
        }
    }
}
