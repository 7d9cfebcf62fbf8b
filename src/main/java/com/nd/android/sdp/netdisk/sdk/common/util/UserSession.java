package com.nd.android.sdp.netdisk.sdk.common.util;

import com.nd.smartcan.accountclient.CurrentUser;
import com.nd.smartcan.accountclient.UCManager;

/**
 * The signed-in user of the net disk.
 */
public class UserSession {
    /** the uid as text, "" when nobody is signed in */
    public static String getUserId() {
        CurrentUser user = UCManager.getInstance().getCurrentUser();
        return user == null ? "" : String.valueOf(user.getUser().getUid());
    }
}
