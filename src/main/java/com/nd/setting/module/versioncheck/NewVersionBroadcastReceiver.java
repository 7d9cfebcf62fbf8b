/*
 * Converts a broadcast's extras into messages on the Handler given at construction. A true
 * newversion extra sends a message with what 1, and a positive newtabnum extra sends one with what
 * 6 carrying the count in arg1. One intent can produce both messages.
 */
package com.nd.setting.module.versioncheck;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.nd.sdp.imapp.fix.Hack;

public class NewVersionBroadcastReceiver extends BroadcastReceiver {
    public static final String BROADCAST_ACTION = "com.nd.setting.ui.broadcast.newversion";
    public static final String BROADCAST_NEWVERSION = "newversion";
    public static final String BROADCAST_NEWTABNUM = "newtabnum";
    private final Handler handler;

    public NewVersionBroadcastReceiver(Handler handler) {
        this.handler = handler;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        boolean isNewVersion = intent.getBooleanExtra(BROADCAST_NEWVERSION, false);
        // A missing extra defaults to false, so nothing is sent unless the sender set it.
        if (isNewVersion && handler != null) {
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        }

        // Example: newtabnum 3 sends what 6 with arg1 3; a missing extra defaults to 0, and a zero
        // or negative count sends nothing.
        int isNewTabNum = intent.getIntExtra(BROADCAST_NEWTABNUM, 0);
        if (isNewTabNum > 0 && handler != null) {
            Message message = new Message();
            message.what = 6;
            message.arg1 = isNewTabNum;
            handler.sendMessage(message);
        }
    }
}
