package com.nd.setting.helper;

import com.nd.smartcan.accountclient.CurrentUser;
import com.nd.smartcan.accountclient.UCManager;

/**
 * The signed-in user as the settings see it, from the UC account SDK.
 */
public enum GlobalHelper {
    INSTANCE;

    public boolean isGuest() {
        return UCManager.getInstance().isGuest();
    }

    /** the signed-in user's id; 0 for a guest */
    public long getUid() {
        CurrentUser user = UCManager.getInstance().getCurrentUser();
        return user == null ? 0 : user.getUser().getUid();
    }

    /** whether the user signed in through a third party rather than a UC account */
    public boolean is3rdLogin() {
        return UCManager.getInstance().isThirdLogin();
    }
}
