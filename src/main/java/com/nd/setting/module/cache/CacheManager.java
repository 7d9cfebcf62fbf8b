/*
 * Keeps one shared scan result, the set of cache directories and their total byte size, and offers
 * scanning and deleting either directly or through AsyncTasks. getCacheInfo asks other components
 * for their cache paths through a synchronous AppFactory event, filters them, and stores the set
 * and size. deleteCache deletes every stored path and resets both fields. Writers lock on
 * CacheManager.class, while the getters read the volatile fields without the lock. ClearCacheTask
 * needs a prior scan because it cancels itself when no set is stored, whereas deleteCache rescans
 * by itself when the stored size is 0.
 */
package com.nd.setting.module.cache;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v4.content.LocalBroadcastManager;
import android.text.format.Formatter;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.logger.Logger;
import com.sdp.nd.social.settingui.R;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

/**
 * Cache 管理类
 */
public class CacheManager {
    private static final String TAG = CacheManager.class.getSimpleName();
    /**
     * Single shared instance, volatile so the double-checked creation in instance() publishes a
     * fully built object to other threads.
     */
    private static volatile CacheManager mCacheManager= null;

    private static final long mDefaultSize = 0L;
    /**
     * Shared scan results, written under the CacheManager.class lock and read without it by the
     * getters.
     */
    private volatile long mTotalsize = 0L;
    private volatile Set<String> mCacheFileSet = null;

    /**
     * 返回全局唯一实例
     */

    public static CacheManager instance() {
        if (null == mCacheManager) {
            synchronized (CacheManager.class) {
                if (null == mCacheManager) {
                    mCacheManager = new CacheManager();
                }
            }
        }
        return mCacheManager;
    }

    public CacheManager() {

    }

    public long getTotalsize() {
            return mTotalsize;
    }

    public void setTotalsize(long totalsize) {
        synchronized (CacheManager.class) {
            // Negative sizes are clamped to mDefaultSize, which is 0.
            if (totalsize >= 0) {
                mTotalsize = totalsize;
            } else {
                mTotalsize = mDefaultSize;
            }
        }

    }

    public Set<String> getCacheFileSet() {
            if (null == mCacheFileSet) {
                // Returns a new set each time, so callers can change it without touching the
                // stored one; before any scan the result is an empty set.
                return new HashSet<>();
            } else {
                return new HashSet<>(mCacheFileSet);
            }
    }

    public void setCacheFileSet(Set<String> cacheFileSet) {
        synchronized (CacheManager.class) {
            if (null == cacheFileSet) {
                mCacheFileSet = new HashSet<>();
            } else {
                mCacheFileSet = new HashSet<>(cacheFileSet);
            }
        }
    }

    public long getDefaultSize() {
            return mDefaultSize;
    }

    public void statCacheSize(
            Context ctx,
            StatCacheSizeCallback callback
    ) {
        new GetCacheInfoTask(ctx, callback).execute();
    }

    public void clearCache(
            Context ctx,
            ClearCacheCallback callback
    ) {
        new ClearCacheTask(ctx, callback).execute();
    }

    public void clearCacheNoUI(
            Context ctx,
            ClearCacheCallback callback
    ) {
        new ClearCacheNoUITask(ctx, callback).execute();
    }


    /**
    *@brief 清理缓存
    *@param Context ctx App上下文Context
    */
    public void deleteCache(Context ctx) {
        /*
         *如果没有地扫描，则可能mTotalsize为0,
         * 这里我们需要事先扫描一下，以防没有扫描而数据
         * 就不能删除
         *
         */
        synchronized (CacheManager.class) {
            // A size of 0 is taken as not yet scanned, so getCacheInfo runs first to fill the set.
            // The monitor is reentrant, so the nested synchronized blocks in getCacheInfo and the
            // setters do not block here.
            if (0 == mTotalsize) {
                Logger.d(TAG, "deleteCache: cache size check...");
                getCacheInfo(ctx);
            }

            // The cast holds because mCacheFileSet is only assigned a HashSet by setCacheFileSet,
            // or null.
            HashSet<String> tmpSet = (HashSet<String>)mCacheFileSet;
            if (null != tmpSet && !tmpSet.isEmpty()) {
                for (String path : tmpSet) {
                    Logger.d(TAG, "deleteCache: " + path);
                    CacheUtil.delete(new File(path));
                }
            }

            // Both fields are reset, so the next ClearCacheTask sees no stored result until
            // another scan runs.
            mCacheFileSet = null;
            mTotalsize = 0;
        }
    }

    /**
    *@brief 获取缓存实际路径
    *@param Context ctx App上下文Context
    *@return String 格式化后的缓存大小
    */
    public String getCacheInfo(Context ctx) {
        synchronized (CacheManager.class) {
            // Other components answer the event with their cache info. A null answer returns ""
            // and leaves the stored set and size unchanged.
            MapScriptable[] arr = AppFactory.instance().triggerEventSync(ctx, CacheUtil.EVENT_GET_CACHE_INFO, null);
            if (null == arr) {
                return "";
            }

            Set<String> cacheFileSet = CacheUtil.getCacheSet(arr);
            setCacheFileSet(CacheUtil.filter(cacheFileSet));
            // The size is summed over the filtered set, so a nested directory is not counted
            // twice. The result is formatted for display with Formatter.formatFileSize.
            setTotalsize(CacheUtil.culculateSize(mCacheFileSet));
            return Formatter.formatFileSize(ctx, mTotalsize);
        }

    }

    /**
     * 自动删除缓存
     *
     * @param ctx
     * @param maxClearCaCheTriggerValue
     */
    public void autoClearCache(final Context ctx, long maxClearCaCheTriggerValue) {
        Logger.d(TAG, "autoClearCache");
        // Rescans on each call, so the threshold check uses a fresh size unless the event returns
        // null, in which case the previous size stays.
        getCacheInfo(ctx);

        if (CacheUtil.isNeedClearCache(mTotalsize, maxClearCaCheTriggerValue)) {
            deleteCache(ctx);
            Logger.d(TAG, "onClearCompleted");
            // 发送更新本地参数通知
            LocalBroadcastManager.getInstance(ctx).sendBroadcast(new Intent("setting_event_update_cache_size_describe"));
        }
    }

    public interface  ClearCacheCallback {
        void onClearCompleted();
    }

    public interface  StatCacheSizeCallback {
        void onStatCompleted(long size);
    }

    private class  GetCacheInfoTask extends AsyncTask<Object, Object, Long>{
        private final StatCacheSizeCallback callback;
        private final Context context;

        public GetCacheInfoTask(Context context, StatCacheSizeCallback callback) {
            // Only the application context is kept, so the task holds no reference to the caller's
            // Activity.
            this.context = context.getApplicationContext();
            this.callback = callback;
        }

        @Override
        protected Long doInBackground(Object[] objects) {
            // Runs off the main thread. The size is read from the shared field after the scan, and
            // onPostExecute delivers it on the main thread.
            getCacheInfo(this.context);
            return getTotalsize();
        }

        @Override
        protected void onPostExecute(Long sizStr) {
            if (null != callback) {
                callback.onStatCompleted(sizStr);
            }
        }
    }

    private class ClearCacheNoUITask extends AsyncTask<Object, Object, Boolean> {

        private final ClearCacheCallback callback;
        private final Context context;

        public ClearCacheNoUITask(Context context, ClearCacheCallback callback) {
            this.context = context.getApplicationContext();
            this.callback = callback;
        }

        @Override
        protected Boolean doInBackground(Object[] objects) {
            // Deletes without a dialog, so unlike ClearCacheTask it does not require a prior scan;
            // deleteCache scans by itself when the size is 0.
            deleteCache(this.context);
            return true;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            if (null != callback) {
                callback.onClearCompleted();
            }
        }
    }

    private class ClearCacheTask extends AsyncTask<Object, Object, Boolean> {

        private Context context;
        private final ClearCacheCallback callback;
        private ProgressDialog progressDialog;

        public ClearCacheTask(Context context, ClearCacheCallback callback) {
            // Keeps the caller's context as given, since it is used to show the ProgressDialog.
            this.context = context;
            this.callback = callback;
        }

        @Override
        protected void onPreExecute() {
            // With no stored scan result the task cancels itself, so doInBackground, onPostExecute
            // and the callback are all skipped. Callers must scan first, for example through
            // statCacheSize.
            if (null == mCacheFileSet || mCacheFileSet.isEmpty()) {
                cancel(true);
            } else {
                progressDialog = ProgressDialog.show(context, "", context.getString(R.string.setting_cache_clearing), true);
            }
        }

        @Override
        protected Boolean doInBackground(Object... params) {
            deleteCache(context);
            return true;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            if(progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            if (null != callback) {
                callback.onClearCompleted();
            }

            // Drops the context reference once the dialog and the callback are done.
            context = null;
        }
    }
}
