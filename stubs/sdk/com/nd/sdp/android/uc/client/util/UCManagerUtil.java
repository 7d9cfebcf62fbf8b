// Stand-in for the UC client's helper: the signed-in user's id as text (empty for a guest).
package com.nd.sdp.android.uc.client.util;

import com.nd.smartcan.accountclient.CurrentUser;
import com.nd.smartcan.accountclient.UCManager;

public final class UCManagerUtil {
    private UCManagerUtil() {
    }

    public static String getUserId() {
        CurrentUser user = UCManager.getInstance().getCurrentUser();
        return user == null || user.getUser() == null ? "" : String.valueOf(user.getUser().getUid());
    }
}
