/*
 * Runs an update check off the main thread. It reads the versionCode of the app's own package and
 * asks AppUpdateHandler whether a newer version exists for that package, then hands the boolean to
 * the listener back on the main thread.
 */
package com.nd.setting.module.versioncheck;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.update.AppUpdateHandler;

/**
 * App更新的检查.
 *
 */
public class CheckAppUpdateTask extends AsyncTask<String, Void, Boolean> {

    private final Context context;
    private final ICheckAppUpdateListener listener;

    public CheckAppUpdateTask(Context context, ICheckAppUpdateListener listener) {
        this.context = context;
        this.listener = listener;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected Boolean doInBackground(String... strings) {

        // Stays false when the package lookup fails, so a failed lookup reports no update.
        boolean state = false;
        try {
            String pkgname = context.getPackageName();
            PackageInfo info = context.getPackageManager().getPackageInfo(pkgname, PackageManager.GET_CONFIGURATIONS);
            int VersionCode = info.versionCode;
            state = AppUpdateHandler.getInstance().checkUpdate(pkgname, VersionCode);
        } catch (PackageManager.NameNotFoundException e) {
            Logger.e("CheckAppUpdateTask",e.getMessage());
        }

        return state;
    }

    @Override
    protected void onPostExecute(Boolean value) {
        // A null listener means the result is simply discarded.
        if (listener != null)
            listener.onResult(value);
    }
}
