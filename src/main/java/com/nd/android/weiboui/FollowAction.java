/*
 * run flips the follow state of the microblog's author, deciding by the cached state, then updates
 * the cache and the author's flag. It keeps the uid and the new state in fields, so notifyChanged,
 * which must come after run, can broadcast them.
 */
package com.nd.android.weiboui;

import android.app.Activity;
import android.content.Context;

import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.business.FriendshipUserManager;
import com.nd.android.weiboui.business.MicroblogManager;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * Follows the microblog's author, or unfollows when the user already follows the author.
 */
public abstract class FollowAction extends MicroblogAction {
    private long uid;
    private boolean followed;

    @Override
    protected void run(Activity activity, MicroblogInfoExt info) throws DaoException {
        uid = info.getUid();
        // The choice rests on FriendshipUserManager's cached state, not on the microblog's user
        // object.
        if (FriendshipUserManager.Instance.isFollowing(uid)) {
            MicroblogManager.INSTANCE.getMicroblogFriendshipService().unfollow(uid);
            followed = false;
        } else {
            MicroblogManager.INSTANCE.getMicroblogFriendshipService().follow(uid);
            followed = true;
        }
        // Reached only when the service call did not throw, so the cache changes only after the
        // call succeeded.
        FriendshipUserManager.Instance.setFollowing(uid, followed);
        if (info.getUser() != null) {
            info.getUser().setFollowed(followed);
        }
    }

    /** tells the screens the follow state of the author changed */
    @Override
    public void notifyChanged(Context context) {
        // Before any run, the uid is 0 and followed is false.
        MicroblogBroadcast.sendFollowChanged(context, uid, followed);
    }
}
