// Stand-in for the contact SDK's user helper: the name a user is shown under.
package com.nd.android.mycontact.common;

import android.text.TextUtils;

import com.nd.smartcan.accountclient.core.User;

public final class UserHelper {
    private UserHelper() {
    }

    /** the nickname, or the uid when the user has none */
    public static String getUserDisplayName(User user) {
        if (user == null) {
            return "";
        }
        return TextUtils.isEmpty(user.getNickName()) ? String.valueOf(user.getUid()) : user.getNickName();
    }
}
