// Stand-in for the user-info group view SDK's block: a text with the user's default nickname, or
// the uid when the request has none.
package com.nd.sdp.userinfoview.group;

import android.view.View;
import android.widget.TextView;

public class UserNameGroupView implements IUserInfoGroupView {
    private final TextView view;

    public UserNameGroupView(GroupRequestBuilder builder) {
        view = new TextView(builder.context);
        bind(builder);
    }

    void bind(GroupRequestBuilder builder) {
        String nickname = builder.nicknameBuilder == null ? null : builder.nicknameBuilder.getNickname();
        view.setText(nickname == null || nickname.isEmpty() ? String.valueOf(builder.uid) : nickname);
    }

    @Override
    public View getView() {
        return view;
    }
}
