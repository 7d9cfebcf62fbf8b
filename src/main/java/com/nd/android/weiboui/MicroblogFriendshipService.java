package com.nd.android.weiboui;

import com.nd.smartcan.frame.exception.DaoException;

import java.util.List;

/**
 * Friendships on the weibo service: the users the signed-in user follows, following and
 * unfollowing.
 */
public class MicroblogFriendshipService {

    public List<Long> getFollowings() throws DaoException {
        return WeiboRest.get("v0.1/friendships", MicroblogService.UidList.class).items;
    }

    public void follow(long uid) throws DaoException {
        WeiboRest.post("v0.1/friendships/" + uid, null, Void.class);
    }

    public void unfollow(long uid) throws DaoException {
        WeiboRest.delete("v0.1/friendships/" + uid, Void.class);
    }
}
