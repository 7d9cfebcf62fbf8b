/*
 * Reads the signed-in user's uid from UCManager.
 */
package com.nd.module_emotionmall.utils;

import android.util.Log;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.accountclient.CurrentUser;
import com.nd.smartcan.accountclient.UCManager;

public final class ImUtil {
    private static final String TAG = "ImUtil";

    private ImUtil() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static long getCurrentUid() {
        try {
            CurrentUser currentUser = UCManager.getInstance().getCurrentUser();
            if (currentUser.getUser() != null) {
                return currentUser.getUser().getUid();
            }
        } catch (Exception e) {
            Log.e(TAG, "getCurrentUid: ", e);
        }
        // 0 is returned both when the current user has no user record and when any exception is
        // thrown on the way, such as a null current user, so callers cannot tell the two apart.
        return 0L;
    }
}
