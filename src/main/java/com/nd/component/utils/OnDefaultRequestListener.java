/*
 * Base for permission-result callbacks: subclasses still supply onsuccess, while onFail shows a
 * dialog naming the app with a single confirm button. Confirming dismisses the dialog and opens
 * this app's system settings details page. The dialog is not cancelable, so confirm is the only
 * way to close it.
 */
package com.nd.component.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.component.R;
import com.nd.smartcan.commons.util.system.SystemInfoUtil;

/**
 * 默认请求回调
 */
public abstract class OnDefaultRequestListener implements OnPermissionResultListener {

    @Override
    public void onFail(final Activity activity) {
        // With a null activity no dialog is shown and the settings page never opens.
        if (null != activity) {
            new MaterialDialog.Builder(activity)
                    .title(activity.getString(R.string.maincomponent_permission_dialog_title))
                    .content(activity.getString(R.string.maincomponent_permission_dialog_content, SystemInfoUtil.getAppName(activity)))
                    .positiveText(R.string.maincomponent_confirm)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialog.dismiss();
                            //跳到设置页面
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            // The "package" scheme with the app's own package name aims the
                            // settings screen at this app's details.
                            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                            // Request code 2323 lets the activity's onActivityResult tell the
                            // return from settings apart from other results.
                            activity.startActivityForResult(intent, 2323);
                        }
                    }).cancelable(false).show();
        }
    }
}
