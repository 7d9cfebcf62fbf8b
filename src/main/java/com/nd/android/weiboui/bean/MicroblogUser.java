package com.nd.android.weiboui.bean;

import com.nd.android.weibo.bean.user.MicroblogUserInfo;

/**
 * A user as the weibo screens show it: the weibo SDK's user (uid, nickname, followed).
 */
public class MicroblogUser extends MicroblogUserInfo {

    public static MicroblogUser from(MicroblogUserInfo info) {
        MicroblogUser user = new MicroblogUser();
        user.setUid(info.getUid());
        user.setNickname(info.getNickname());
        user.setFollowed(info.isFollowed());
        return user;
    }
}
