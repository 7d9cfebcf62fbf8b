/*
 * Runs the automatic cache clean on the IntentService worker thread. It reads the size threshold
 * from the intent and calls CacheManager.autoClearCache only when the intent carries the tag that
 * CacheUtil.autoClearCache sets. A missing threshold extra defaults to 0, which isNeedClearCache
 * treats as disabled, so nothing is deleted in that case.
 */
package com.nd.setting.module.cache;

import android.app.IntentService;
import android.content.Intent;

import com.nd.smartcan.commons.util.logger.Logger;

public class AutoClearCacheService extends IntentService {

    private static final String TAG = AutoClearCacheService.class.getSimpleName();

    public AutoClearCacheService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Logger.d(TAG, "onHandleIntent");
        if (null != intent) {
            long maxClearCaCheTriggerValue = intent.getLongExtra(CacheUtil.MAX_CLEAR_CACHE_TRIGGER_VALUE, 0);
            String autoClearCacheTag = intent.getStringExtra(CacheUtil.AUTO_CLEAR_CACHE_KEY);
            if (CacheUtil.AUTO_CLEAR_CACHE_TAG.equals(autoClearCacheTag)) {
                Logger.d(TAG, "start cul and clear chache......");
               CacheManager.instance().autoClearCache(getApplicationContext(), maxClearCaCheTriggerValue);
            }
        }
    }

}
