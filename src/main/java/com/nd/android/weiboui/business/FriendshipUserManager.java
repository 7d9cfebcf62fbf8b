package com.nd.android.weiboui.business;

import android.util.Log;

import com.nd.smartcan.frame.exception.DaoException;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The users the signed-in user follows, loaded once from the friendship service and kept up to
 * date by the follow actions.
 */
public enum FriendshipUserManager {
    Instance;

    public interface LoadCallback {
        /** on the loading thread */
        void onLoaded();
    }

    private volatile Set<Long> followings;

    /** follow changes made while a load is running, applied to the loaded set */
    private final Map<Long, Boolean> changesWhileLoading = new HashMap<>();
    private int loadsRunning;

    public boolean hasCache() {
        return followings != null;
    }

    /** loads the followed users on a background thread, then tells the callback */
    public void loadData(final LoadCallback callback) {
        synchronized (this) {
            loadsRunning++;
        }
        new Thread() {
            @Override
            public void run() {
                Set<Long> loaded = null;
                try {
                    loaded = Collections.synchronizedSet(
                            new HashSet<>(MicroblogManager.INSTANCE.getMicroblogFriendshipService().getFollowings()));
                } catch (DaoException e) {
                    Log.w("FriendshipUserManager", "followings not loaded: " + e.getMessage());
                    return;
                } finally {
                    finishLoad(loaded);
                }
                if (callback != null) {
                    callback.onLoaded();
                }
            }
        }.start();
    }

    private synchronized void finishLoad(Set<Long> loaded) {
        if (loaded != null) {
            for (Map.Entry<Long, Boolean> change : changesWhileLoading.entrySet()) {
                if (change.getValue()) {
                    loaded.add(change.getKey());
                } else {
                    loaded.remove(change.getKey());
                }
            }
            followings = loaded;
        }
        if (--loadsRunning == 0) {
            changesWhileLoading.clear();
        }
    }

    public boolean isFollowing(long uid) {
        Set<Long> set = followings;
        return set != null && set.contains(uid);
    }

    public void setFollowing(long uid, boolean following) {
        synchronized (this) {
            if (loadsRunning > 0) {
                changesWhileLoading.put(uid, following);
            }
        }
        if (followings == null) {
            followings = Collections.synchronizedSet(new HashSet<Long>());
        }
        if (following) {
            followings.add(uid);
        } else {
            followings.remove(uid);
        }
    }

    /** forgets the cache (another user signed in) */
    public void clear() {
        followings = null;
    }
}
