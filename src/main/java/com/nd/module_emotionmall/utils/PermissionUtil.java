/*
 * Puts a runtime permission request from RxPermissions in front of a click action. The DealEvent
 * runs only if the permission is granted; a denial shows a short toast instead.
 */
package com.nd.module_emotionmall.utils;

import android.content.Context;
import android.widget.Toast;

import com.nd.module_emotionmall.R;
import com.nd.sdp.imapp.fix.Hack;
import com.tbruyelle.rxpermissions.RxPermissions;

import rx.functions.Action1;

public class PermissionUtil {

    private PermissionUtil() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * 处理事件接口
     */
    public interface DealEvent {
        /**
         * The guarded action, called from the permission result callback rather than directly by
         * clickWithPermission.
         */
        void deal();
    }

    /**
     * 按钮检查权限，通过权限回调按钮事件
     *
     * @param context     context
     * @param permission  权限名称
     * @param clickDeal   权限通过回调事件
     */
    public static void clickWithPermission(final Context context, String permission, final DealEvent clickDeal) {
        RxPermissions.getInstance(context)
                .request(permission)
                .subscribe(new Action1<Boolean>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void call(Boolean grant) {
                        // Runs for each result the request emits. The Boolean is unboxed here, so
                        // only true reaches deal() and false shows the toast.
                        if(grant) {
                            clickDeal.deal();
                        }else {
                            Toast.makeText(context, R.string.emotionmall_permission_toast, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

}
