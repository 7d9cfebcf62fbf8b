package com.nd.android.weiboui;

import com.nd.android.weiboui.bean.MicroblogUser;
import com.nd.weibo.WeiboEnv;

/**
 * The signed-in user as a weibo user (for what the user writes here before the server answers).
 */
public final class CurrentUserProvider {
    private CurrentUserProvider() {
    }

    public static MicroblogUser getCurrentUser() {
        MicroblogUser user = new MicroblogUser();
        user.setUid(WeiboEnv.getUid());
        user.setNickname(WeiboEnv.getNickname());
        return user;
    }
}
