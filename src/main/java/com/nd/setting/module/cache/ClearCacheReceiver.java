/*
 * Handles the cache alarm. When Utils.isBackground reports the app in the background, it starts
 * the automatic clean with the configured threshold. From KitKat on, the alarm fires only once, so
 * the receiver cancels it and schedules the next one interval milliseconds from now. That interval
 * is taken from the intent, or from SettingComponent's configured interval when the intent has
 * none.
 */
package com.nd.setting.module.cache;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.nd.setting.guide.SettingComponent;
import com.nd.setting.helper.utils.Utils;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.Calendar;

public class ClearCacheReceiver extends BroadcastReceiver {

    private static final String TAG = ClearCacheReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {

        if (Utils.isBackground(context)) {
            Logger.i(TAG, "receiver clock, restart to clear cache");
            CacheUtil.autoClearCache(context, SettingComponent.getmMaxClearCacheTriggerValue());
        }

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            CacheUtil.stopClearCacheBroadcast(AppFactory.instance().getApplicationContext());
            long interval = intent.getLongExtra(CacheUtil.INTERVAL_TICK_MILLIS_KEY, SettingComponent.getClearCacheTimeInterval());
            CacheUtil.startClearCacheBroadcast(AppFactory.instance().getApplicationContext(),
                    Calendar.getInstance().getTimeInMillis() + interval,
                    interval
            );
        }
    }
}
