package com.nd.anroid.im.groupshare.ui.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.nd.anroid.im.groupshare.ui.main.GSMainActivity;

/**
 * Opens the group share's screens.
 */
public class JumpUtils {
    /** opens a folder (dirId, 0 for the root) of a group's share; clearTop drops the screens above an open one */
    public static void jumpToMainActivity(Context context, long gid, long dirId, boolean clearTop) {
        Intent intent = new Intent(context, GSMainActivity.class)
                .putExtra(GSMainActivity.EXTRA_GID, String.valueOf(gid))
                .putExtra(GSMainActivity.EXTRA_DIR_ID, String.valueOf(dirId));
        if (clearTop) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
