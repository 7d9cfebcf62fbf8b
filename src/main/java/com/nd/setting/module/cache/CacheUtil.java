/*
 * Helpers for the cache feature: turning event replies into a set of paths, trimming that set to
 * top-level directories, measuring and deleting files, formatting sizes, and deciding whether the
 * automatic clean should run. It also starts AutoClearCacheService with the extras that service
 * checks, and arms or cancels the AlarmManager alarm that wakes ClearCacheReceiver. The string
 * constants are keys and values shared by CacheManager, the service and the receiver, so the
 * sender and the reader of each must use the same one.
 */
package com.nd.setting.module.cache;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.File;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 缓存工具类
 */
public  final class CacheUtil {
    private static final String TAG = CacheUtil.class.getSimpleName();
    public static final String CACHE_INFO       = "cache_info";

    public static final String CACHE_TYPE       = "type";
    public static final int CACHE_TYPE_DB       = 0x01;
    public static final int CACHE_TYPE_IMG      = 0x02;
    public static final int CACHE_TYPE_CACHE    = 0x03;
    public static final int CACHE_TYPE_SDCARD   = 0x04;

    public static final String CACHE_PATHS      = "paths";
    public static final String MAX_CLEAR_CACHE_TRIGGER_VALUE   = "MAX_CLEAR_CACHE_TRIGGER_VALUE";
    public static final String AUTO_CLEAR_CACHE_KEY   = "AUTO_CLEAR_CACHE_KEY";
    public static final String AUTO_CLEAR_CACHE_TAG = "ATUO_CLEAR_CACHE_TAG";
    private static final String CLEAR_CACHE_ALARM = "com.nd.social.setting.clear.cache.clock";
    public static final String INTERVAL_TICK_MILLIS_KEY = "intervalMillis";
    public static final long MAX_CLEAR_CACHE_TRIGGER_DEFAULT_VALUE = 0L;
    /**
     * 获取缓存信息事件
     */
    public static final String EVENT_GET_CACHE_INFO       = "event_appsetting_get_cache_info";
    private CacheUtil() {

    }

    /**
    *@brief 过滤不重要的文件，如包含关系
    *@param Set<String> source 待过滤的文件夹(Set<Directory>)
    *@return Set<String> 过滤之后的文件夹(Set<Directory>)
    */
    public static Set<String> filter(Set<String> source) {
        // Only existing directories are kept. A directory is dropped when its path lies under
        // another listed directory's path, unless both share a parent. Example: {"/a/cache",
        // "/a/cache/img"} keeps "/a/cache" only. {"/a/cache", "/a/cache2"} keeps both, since both
        // have parent "/a".
        Logger.e(TAG, "filter function start");
        HashSet<String>target = new HashSet<>();
        if (null == source) {
            return target;
        }

        for (String outPath : source) {
            File outFile = new File(outPath);
            if (!outFile.exists()) {
                continue;
            }

            if (!outFile.isDirectory()) {
                continue;
            }

            boolean ingnore = false;
            for (String insPath : source) {
                File insFile = new File(insPath);
                if (!insFile.exists()) {
                    continue;
                }

                if (!insFile.isDirectory()) {
                    continue;
                }

                String outAbsPath = outFile.getAbsolutePath();
                String insAbsPath = insFile.getAbsolutePath();
                // A path compared with itself is skipped. Two entries that resolve to the same
                // absolute path are also skipped against each other and end up as one entry in
                // target.
                if (outAbsPath.equals(insAbsPath)) {
                    continue;
                }

                // The separator is appended so that "/a/cache2" is not treated as lying under
                // "/a/cache".
                if (outAbsPath.startsWith(insAbsPath + File.separator)) {
                    if (!outFile.getParent().equals(insFile.getParent())) {
                        ingnore = true;
                        break;
                    }
                }
            }

            if (!ingnore) {
                target.add(outFile.getAbsolutePath());
            }
        }

        return target;
    }

    /**
    *@brief 计算文件大小
    *@param File file 指定的文件
    *@return long 文件大小
    */
    public static long getSize(File file) {
        // Recursively sums file lengths. A missing path gives 0, and a directory whose listFiles
        // returns null counts as 0.
        long size = 0;
        if (!file.exists()) {
            return size;
        }

        if (file.isDirectory()) {
            File[] fl = file.listFiles();
            if (null == fl) {
                return 0;
            }

            for (File f: fl) {
                size += getSize(f);
            }
        } else {
            size = file.length();
        }

        return  size;
    }

    /**
    *@brief 计算一组文件夹的大小
    *@param Set<String> folders 待计算的文件夹路径集合
    *@return long 文件夹的总大小
    */
    public static long culculateSize(Set<String> folders) {
        long size = 0;
        for (String f : folders) {
            // Each path's size is added, for example 3 MiB plus 2 MiB gives 5,242,880 bytes.
            size += getSize(new File(f));
        }

        return size;
    }

    /**
     *@brief 将MapScriptable中的cache信息转换成一个路径集合
     *@param MapScriptable ... arr Mapscriptable对象
     *@return Set<String> 缓存路径集合
     */
    public static Set<String> getCacheSet(MapScriptable... arr) {
        HashSet<String>tmpSet = new HashSet<>();
        if (null != arr) {
            for (MapScriptable scriptable : arr) {
                // An entry whose cache_info is not a JSONArray contributes nothing.
                Object info = scriptable.get(CACHE_INFO);
                JSONArray jsonArray = null;
                if (info instanceof JSONArray) {
                    jsonArray = (JSONArray)info;
                } else {
                    jsonArray = new JSONArray();
                }

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject;
                    jsonObject = (JSONObject)jsonArray.opt(i);
                    int type = jsonObject.optInt(CACHE_TYPE);
                    JSONArray paths = jsonObject.optJSONArray(CACHE_PATHS);
                    // Database caches (type 1) are skipped, so they are neither counted nor
                    // deleted.
                    if (type == CACHE_TYPE_DB) {
                        continue;
                    }

                    if (null != paths) {
                        for (int j = 0; j < paths.length(); j++) {
                            String p = paths.optString(j);
                            if (null != p) {
                                // Paths are trimmed before being added, and the set drops
                                // duplicates across replies.
                                tmpSet.add(p.trim());
                            }
                        }
                    }
                }
            }
        }

        return tmpSet;

    }

    /**
     *@brief 删除文件夹
     *@param File file 待删除的文件夹
     *@return void
     */
    public static void delete(File file) {
        // Children are deleted first, because a directory can only be deleted once it is empty.
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (null != children) {
                for (File f:children) {
                    Logger.d(TAG, "delete:" + f.getAbsolutePath());
                    delete(f);
                }
            }
        }

        // The file is renamed to its path with the current millisecond time appended, and the
        // renamed file is then deleted.
        File to = new File(file.getAbsolutePath() + System.currentTimeMillis());
        file.renameTo(to);
        to.delete();
    }

    /**
    *@brief 格式化文件大小
    *@param long size  文件/文件夹的大小
    *@return String 格式化过后的文件大小
    */
    public static String formatSize(long size) {
        // 100 * 1024 * 1.024 is 104,857.6 bytes, or 0.1 MiB. Anything smaller, including 0, is
        // shown as "0.1 M".
        if(size - 100 * 1024 * 1.024 < 0) {
            return "0.1" +  " M";
        }

        // Example: 5,242,880 bytes gives num 5.0 and "5.0 M"; 2,147,483,648 bytes gives 2048,
        // which is at least 1024, so the result is "2.0 G".
        float num = size / (1024 * 1024 * 1.0f);
        if (num - 1024 >= 0) {
            return String.format(Locale.US, "%.1f%s", (num/(1024.0f)), " G");
        } else {
            return String.format(Locale.US, "%.1f%s", num, " M");
        }
    }

    /**
     * 判断是否需要清除缓存
     *
     * @param size 缓存大小
     * @param maxClearCaCheTriggerValue 阈值
     * @return
     */
    public static boolean isNeedClearCache(long size, long maxClearCaCheTriggerValue) {
        // The size is converted to MiB and compared with the threshold, and a threshold of 0 or
        // less disables cleaning. Example: 300 MiB against 200 returns true, but against 0 it
        // returns false.
        double sizeM = size / (1024 * 1024 * 1.0);
       Logger.e(TAG, "cache size: " + sizeM);
        return sizeM > maxClearCaCheTriggerValue && maxClearCaCheTriggerValue > MAX_CLEAR_CACHE_TRIGGER_DEFAULT_VALUE;
    }

    /**
     * 启动清除缓存Service
     *
     * @param context
     * @param maxClearCaCheTriggerValue
     */
    public static void autoClearCache(Context context, long maxClearCaCheTriggerValue) {
        Logger.e(TAG, "start to auto clear cache");
        Intent intent = new Intent(context, AutoClearCacheService.class);
        intent.putExtra(CacheUtil.MAX_CLEAR_CACHE_TRIGGER_VALUE, maxClearCaCheTriggerValue);
        // AutoClearCacheService ignores intents without this tag, so both extras are needed for a
        // clean to run.
        intent.putExtra(CacheUtil.AUTO_CLEAR_CACHE_KEY, CacheUtil.AUTO_CLEAR_CACHE_TAG);
        context.startService(intent);

    }

    /**
     * 开启定时清除缓存广播
     *
     * @param context
     * @param startTick 开始触发时间
     * @param intervalMillis 间隔触发时间
     */
    public static void startClearCacheBroadcast(Context context, long startTick, long intervalMillis) {
        Intent intent = new Intent(context, ClearCacheReceiver.class);
        intent.setAction(CLEAR_CACHE_ALARM);
        intent.putExtra(INTERVAL_TICK_MILLIS_KEY, intervalMillis);
        // Request code 0 and this action identify the alarm. stopClearCacheBroadcast builds the
        // same intent so that its cancel matches, because extras are not compared when
        // PendingIntents are matched.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // From KitKat on, a one-shot RTC window alarm is set, with intervalMillis as the window
        // length. ClearCacheReceiver re-arms it each time it fires. Older versions use a repeating
        // RTC alarm, so startTick is wall-clock on both branches.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            am.setWindow(AlarmManager.RTC_WAKEUP, startTick, intervalMillis, pendingIntent);
        } else {
            am.setRepeating(AlarmManager.RTC_WAKEUP, startTick, intervalMillis, pendingIntent);
        }
    }

    /**
     * 注销定时清除缓存广播
     *
     * @param context
     */
    public static void stopClearCacheBroadcast(Context context) {
        Intent intent = new Intent(context, ClearCacheReceiver.class);
        intent.setAction(CLEAR_CACHE_ALARM);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.cancel(pendingIntent);
    }
}
