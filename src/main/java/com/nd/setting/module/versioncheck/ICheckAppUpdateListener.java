package com.nd.setting.module.versioncheck;

/**
 * Call this listener when an APK/APP updating checking is finished.
 *
 */
public interface ICheckAppUpdateListener {

    /**
     * hasUpdate is false both when there is no update and when the check could not read the
     * package info.
     */
    void onResult(boolean hasUpdate);

}
