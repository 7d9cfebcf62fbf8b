package com.nd.component.utils;

import android.app.Activity;

/**
 * 权限回调
 */
public interface OnPermissionResultListener {
    /**
     * 请求成功
     *
     * @param activity activity
     */
    void onsuccess(Activity activity);

    /**
     * 请求失败
     *
     * @param activity activity
     */
    void onFail(Activity activity);
}
