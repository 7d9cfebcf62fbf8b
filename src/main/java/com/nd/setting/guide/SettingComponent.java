/*
 * Connects the settings module to the app framework. onInit registers the log-upload event, and
 * afterInit loads the component's properties into static fields, prepares the page helpers and
 * event registration, and listens for the new-version local broadcast. It may also schedule
 * periodic cache clearing. Framework events for the socialSettingHandler handler arrive in
 * receiveEvent, which answers from the component's state or starts work. Views learn of changes
 * through EventBus refresh events. The new-version flag and tab count are written by the
 * main-looper handler and read in receiveEvent.
 */
package com.nd.setting.guide;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.nd.setting.event.entity.LoginEvent;
import com.nd.setting.event.entity.LogoutEvent;
import com.nd.setting.helper.SettingPageHelper;
import com.nd.setting.helper.utils.PackageInfoUtils;
import com.nd.setting.helper.utils.ToastUtil;
import com.nd.setting.module.cache.CacheManager;
import com.nd.setting.module.cache.CacheUtil;
import com.nd.setting.module.setting.event.EventHelper;
import com.nd.setting.module.setting.event.entity.RefreshAllEvent;
import com.nd.setting.module.setting.event.entity.StatusRefreshEvent;
import com.nd.setting.module.versioncheck.CheckAppUpdateTask;
import com.nd.setting.module.versioncheck.ICheckAppUpdateListener;
import com.nd.setting.module.versioncheck.NewVersionBroadcastReceiver;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.sdp.nd.social.settingui.R;

import java.util.Calendar;

import de.greenrobot.event.EventBus;

/**
 * The appsetting component: its pages (through ComponentPageFactory) and the events the config
 * routes to its handler socialSettingHandler (version name and new-version badge, update check,
 * cache size, cache clearing, language change, tab count).
 */
public class SettingComponent extends ComponentBase {
    /**
     * Event names matched in receiveEvent. EVENT_GET_CACHE_SIZE and EVENT_SETTING_CACHE_INFO get
     * the same answer, and so do EVENT_APP_UPDATE and EVENT_CHECK_NEW_VERSION.
     */
    public static final String EVENT_FETCH_APP_VERSION_NAME = "com.nd.social.appsetting.EVENT_FETCH_APP_VERSION_NAME";
    public static final String EVENT_APP_NEW_VERSION_BADGE = "com.nd.social.appsetting.EVENT_APP_NEW_VERSION_BADGE";
    public static final String EVENT_GET_CACHE_SIZE = "com.nd.social.appsetting.EVENT_GET_CACHE_SIZE";
    public static final String EVENT_UPLOAD_LOG = "com.nd.social.appsetting.EVENT_UPLOAD_LOG";
    public static final String EVENT_CLEAR_CACHE = "event_appsettting_get_cache_info";
    public static final String EVENT_SETTING_CACHE_INFO = "event_setting_cache_info";
    public static final String EVENT_APP_UPDATE = "handler_app_update_event";
    public static final String EVENT_CHECK_NEW_VERSION = "cmp://com.nd.smartcan.appfactory.demo.main_component/check_have_new_version";
    public static final String EVENT_LANGUAGE_CHANGED = "event_app_language_changed";
    public static final String EVENT_NEW_TAB_COUNT = "event_send_new_tab_count";
    private static final String HANDLER = "socialSettingHandler";

    /**
     * Static defaults that afterInit overwrites from the component's properties; other code reads
     * them through the static getters.
     */
    private static String sBaseUploadingUrl = "";
    private static long sMaxClearCacheTriggerValue = CacheUtil.MAX_CLEAR_CACHE_TRIGGER_DEFAULT_VALUE;
    private static long sClearCacheTimeInterval = AlarmManager.INTERVAL_DAY;

    /**
     * Volatile because the main-looper handler writes these while receiveEvent reads them,
     * possibly from another thread.
     */
    private volatile boolean mHasNewVersion;
    private volatile int mNewTabCount;

    /** base address of the log server (ends in '/') */
    public static String getBaseUploadingUrl() {
        return sBaseUploadingUrl;
    }

    /** cache size in MiB above which the background clear runs; 0 turns it off */
    public static long getmMaxClearCacheTriggerValue() {
        return sMaxClearCacheTriggerValue;
    }

    /** milliseconds between background cache checks */
    public static long getClearCacheTimeInterval() {
        return sClearCacheTimeInterval;
    }

    @Override
    public void onInit() {
        // Only the log-upload event is registered here, so the framework routes it to
        // socialSettingHandler in receiveEvent.
        AppFactory.instance().registerEvent(getContext(), EVENT_UPLOAD_LOG, getId(), HANDLER, true);
    }

    @Override
    public void afterInit() {
        Context context = getContext();
        // Must run before SettingPageHelper.init below, which is handed this same config.
        ComponentConfig.INSTANCE.init(this);
        SettingComponentConfig.setShowClearCache(getPropertyBool("showClearCache", true));
        IConfigBean service = AppFactory.instance().getConfigManager().getServiceBean(getId());
        // With no service bean or no log_url property, the base upload address stays empty.
        sBaseUploadingUrl = service == null ? "" : service.getProperty("log_url", "");
        // A blank, missing or non-numeric property falls back to the default. For example " 200 "
        // is trimmed to 200, while "abc" gives the default.
        sMaxClearCacheTriggerValue = parseLong(getProperty("smartCleanCacheTriggerValue", ""), CacheUtil.MAX_CLEAR_CACHE_TRIGGER_DEFAULT_VALUE);
        sClearCacheTimeInterval = parseLong(getProperty("smartCleanCacheTimeInterval", ""), AlarmManager.INTERVAL_DAY);
        SettingPageHelper.INSTANCE.init(ComponentConfig.INSTANCE);
        EventHelper.INSTANCE.register();
        // The handler runs on the main looper, so the flag updates and the EventBus post happen on
        // the main thread.
        LocalBroadcastManager.getInstance(context).registerReceiver(new NewVersionBroadcastReceiver(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Message 1 sets the flag and asks the version row to refresh, message 6 stores
                // arg1 as the tab count, and any other code is ignored.
                if (msg.what == 1) {
                    mHasNewVersion = true;
                    EventBus.getDefault().post(new StatusRefreshEvent(EVENT_FETCH_APP_VERSION_NAME));
                } else if (msg.what == 6) {
                    mNewTabCount = msg.arg1;
                }
            }
        }), new IntentFilter(NewVersionBroadcastReceiver.BROADCAST_ACTION));
        // The alarm starts only when the configured trigger is above the default, so a value equal
        // to or below it schedules nothing. With the default interval of one day, the first run is
        // 24 hours from now and then repeats daily.
        if (sMaxClearCacheTriggerValue > CacheUtil.MAX_CLEAR_CACHE_TRIGGER_DEFAULT_VALUE) {
            CacheUtil.startClearCacheBroadcast(context, Calendar.getInstance().getTimeInMillis() + sClearCacheTimeInterval,
                    sClearCacheTimeInterval);
        }
    }

    /**
     * Null and empty strings both pass TextUtils.isEmpty and give defaultValue. Otherwise
     * surrounding spaces are trimmed before parsing.
     */
    private static long parseLong(String value, long defaultValue) {
        try {
            return TextUtils.isEmpty(value) ? defaultValue : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        // The pages need extras that a page address cannot carry, so goPage opens them.
        return null;
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
        // When the factory has no intent for the address, nothing is opened.
        Intent intent = ComponentPageFactory.INSTANCE.getPageIntent(context, pageUri);
        if (intent != null) {
            context.startActivity(intent);
        }
    }

    @Override
    public void loginInEvent(MapScriptable param) {
        EventBus.getDefault().post(new LoginEvent());
    }

    @Override
    public void logOutEvent(MapScriptable param) {
        EventBus.getDefault().post(new LogoutEvent());
    }

    @Override
    protected MapScriptable receiveEvent(final Context context, String handler, MapScriptable param) {
        // Returning null tells the framework the event was not handled here.
        if (!HANDLER.equals(handler) || param == null) {
            return null;
        }
        // A missing name becomes the string "null", which matches no branch and so returns null.
        String eventName = String.valueOf(param.get(AppFactory.EVENT_NAME));
        MapScriptable<String, Object> result = new MapScriptable<>();
        if (EVENT_FETCH_APP_VERSION_NAME.equals(eventName)) {
            result.put("status", PackageInfoUtils.getVersionName(getContext()));
            // The badge key is added only when the flag is set; otherwise the answer carries just
            // the version name.
            if (mHasNewVersion) {
                result.put("badge", "new");
            }
        } else if (EVENT_APP_NEW_VERSION_BADGE.equals(eventName)) {
            // Unlike the version-name event, this answer always has a badge key: "new" or an empty
            // string.
            result.put("badge", mHasNewVersion ? "new" : "");
            result.put("newTabCount", mNewTabCount);
        } else if (EVENT_GET_CACHE_SIZE.equals(eventName) || EVENT_SETTING_CACHE_INFO.equals(eventName)) {
            result.put("status", CacheManager.instance().getCacheInfo(getContext()));
        } else if (EVENT_CLEAR_CACHE.equals(eventName)) {
            // After deleting, a refresh for EVENT_GET_CACHE_SIZE is posted so cache-size rows ask
            // again and show the new size.
            CacheManager.instance().deleteCache(getContext());
            EventBus.getDefault().post(new StatusRefreshEvent(EVENT_GET_CACHE_SIZE));
        } else if (EVENT_APP_UPDATE.equals(eventName) || EVENT_CHECK_NEW_VERSION.equals(eventName)) {
            checkUpdate();
            // Reports the flag as set by broadcasts already handled. The broadcast sent by this
            // check reaches the handler later, through LocalBroadcastManager.
            result.put("hasNewVersion", mHasNewVersion);
        } else if (EVENT_LANGUAGE_CHANGED.equals(eventName)) {
            // Rebuilds the page helper from the config so texts follow the new language, then asks
            // every view to refresh.
            SettingPageHelper.INSTANCE.init(ComponentConfig.INSTANCE);
            EventBus.getDefault().post(new RefreshAllEvent());
        } else if (EVENT_NEW_TAB_COUNT.equals(eventName)) {
            Intent intent = new Intent(NewVersionBroadcastReceiver.BROADCAST_ACTION);
            // A count of "7" is sent as 7, and a missing count as 0.
            intent.putExtra(NewVersionBroadcastReceiver.BROADCAST_NEWTABNUM, param == null || param.get("count") == null
                    ? 0 : Integer.parseInt(String.valueOf(param.get("count"))));
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
        } else if (EVENT_UPLOAD_LOG.equals(eventName)) {
            // Falls back to the component's own context when the caller passes none.
            ComponentPageFactory.INSTANCE.goPage(context == null ? getContext() : context,
                    "cmp://" + ComponentPageFactory.COMPONENT_ID + "/" + ComponentPageFactory.PAGE_UPLOAD_LOG);
        } else {
            return null;
        }
        // Clearing the cache, changing language, the tab count and the log upload all return an
        // empty map, meaning handled with no data.
        return result;
    }

    /** asks the update server; a newer version is announced through the new-version broadcast */
    private void checkUpdate() {
        new CheckAppUpdateTask(getContext(), new ICheckAppUpdateListener() {
            @Override
            public void onResult(boolean hasUpdate) {
                // A newer version is announced to the registered receiver through the local
                // broadcast; otherwise the user gets a toast.
                if (hasUpdate) {
                    Intent intent = new Intent(NewVersionBroadcastReceiver.BROADCAST_ACTION);
                    intent.putExtra(NewVersionBroadcastReceiver.BROADCAST_NEWVERSION, true);
                    LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
                } else {
                    ToastUtil.show(R.string.setting_no_new_version);
                }
            }
        }).execute();
    }
}
