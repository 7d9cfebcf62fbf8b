package com.nd.ele.android.note.util;

import android.content.Context;
import android.widget.Toast;

import com.nd.ele.android.note.R;
import com.nd.ele.android.note.model.PageResult;
import com.nd.smartcan.accountclient.UCManager;

/**
 * Small helpers of the note pages.
 */
public final class CommonUtil {
    private CommonUtil() {
    }

    /** the number of items on a page, 0 for none */
    public static int getPageResultLength(PageResult<?> data) {
        return data == null || data.getItems() == null ? 0 : data.getItems().size();
    }

    /** true (with a sign-in tip) when a guest tries an action that needs a user */
    public static boolean needLogin(Context context) {
        if (UCManager.getInstance().isGuest()) {
            Toast.makeText(context, R.string.ele_note_login_first, Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }

    public static void toastNetError(Context context) {
        Toast.makeText(context, R.string.ele_note_net_error, Toast.LENGTH_SHORT).show();
    }
}
