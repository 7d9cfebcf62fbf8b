// Stand-in for the user-info view SDK's default nickname: the name a block shows before the user's
// own info is known.
package com.nd.sdp.userinfoview.single.default_params;

public class DefaultNicknameBuilder {
    private String nickname;

    public DefaultNicknameBuilder setNickname(String nickname) {
        this.nickname = nickname;
        return this;
    }

    public String getNickname() {
        return nickname;
    }
}
