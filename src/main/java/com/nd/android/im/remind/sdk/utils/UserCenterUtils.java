/*
 * Static helpers for the remind SDK: one fetches a user from the shared contact cache as an
 * Observable, the others detect and log calls made on the Android main thread.
 */
package com.nd.android.im.remind.sdk.utils;

import android.os.Looper;
import android.util.Log;

import com.nd.im.contactscache.CacheValue;
import com.nd.im.contactscache.ContactCacheManager;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.im.contactscache.IContactMemoryCache;
import com.nd.smartcan.accountclient.core.User;

import rx.Observable;
import rx.functions.Func1;

public class UserCenterUtils {

    /**
     * The uid is turned into a decimal string key for the user cache, and each emitted CacheValue
     * is flattened to just its second element, so callers get the User without the cache wrapper.
     */
    public static Observable<User> getUserInfo(long pUid){
        IContactMemoryCache<User> cache = ContactCacheManager.getInstance().getCache(ContactCacheType.USER);
        Observable<CacheValue<User>> cacheValue =   cache.get(pUid + "");

        return cacheValue.flatMap(new Func1<CacheValue<User>, Observable<User>>() {
            @Override
            public Observable<User> call(CacheValue<User> userCacheValue) {
                return Observable.just(userCacheValue.second);
            }
        });
    }

    public static boolean isMainThread(){
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    public static void printStackTrace(){
        Exception e = new Exception();
        e.printStackTrace();
    }

    /**
     * Only logs and prints a stack trace when it runs on the main thread; it never throws, so it
     * marks such callers without changing what they do.
     */
    public static void checkMainThread(){
        if(isMainThread()){
            Log.d("ALARM", "checkMainThread : isMainThread");
            printStackTrace();
        }
    }
}
