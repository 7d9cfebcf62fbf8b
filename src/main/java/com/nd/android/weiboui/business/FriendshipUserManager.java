package com.nd.android.weiboui.business;

import android.util.Log;

import com.nd.smartcan.frame.exception.DaoException;

import java.util.Collections;
import java.util.HashSet;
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

    public boolean hasCache() {
        return followings != null;
    }

    /** loads the followed users on a background thread, then tells the callback */
    public void loadData(final LoadCallback callback) {
        new Thread() {
            @Override
            public void run() {
                try {
                    followings = Collections.synchronizedSet(
                            new HashSet<>(MicroblogManager.INSTANCE.getMicroblogFriendshipService().getFollowings()));
                } catch (DaoException e) {
                    Log.w("FriendshipUserManager", "followings not loaded: " + e.getMessage());
                    return;
                }
                if (callback != null) {
                    callback.onLoaded();
                }
            }
        }.start();
    }

    public boolean isFollowing(long uid) {
        Set<Long> set = followings;
        return set != null && set.contains(uid);
    }

    public void setFollowing(long uid, boolean following) {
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
