// Stand-in for the weibo SDK's user bean: a user as the weibo user service answers it.
package com.nd.android.weibo.bean.user;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class MicroblogUserInfo implements Serializable {
    @JsonProperty("uid")
    private long uid;
    @JsonProperty("nickname")
    private String nickname;
    @JsonProperty("followed")
    private boolean followed;

    public long getUid() { return uid; }
    public void setUid(long uid) { this.uid = uid; }
    public String getNickname() { return nickname; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public boolean isFollowed() { return followed; }
    public void setFollowed(boolean followed) { this.followed = followed; }
}
