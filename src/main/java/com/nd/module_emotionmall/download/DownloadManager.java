/*
 * Runs and tracks downloads as a single shared instance that is also the dispatcher each task
 * reports back to. Tasks live in a concurrent map keyed by download URL; addDownloadTask registers
 * a new task or restarts a stopped or completed one, and DownloadInfo.start spawns the worker
 * thread. Each notify callback finds the task by the worker's URL, moves its state and, for the
 * start, progress, pre-complete, complete and cancel steps, posts an EventBus event with a Bundle
 * of identification, sizes and addition info. The pre-download step records the download in the
 * database, and the pre-complete step unzips and installs emotion packages. After destroy the map
 * is null and new tasks are refused.
 */
package com.nd.module_emotionmall.download;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.nd.android.commons.bus.EventBus;
import com.nd.module_emotion.smiley.sdk.manager.SmileyManager;
import com.nd.module_emotionmall.sdk.bean.PackageWrap;
import com.nd.module_emotionmall.sdk.db.dao.EmotionDownloadDao;
import com.nd.module_emotionmall.sdk.db.dao.InstalledEmotionDao;
import com.nd.module_emotionmall.sdk.operators.EmotionDownloadInstallOperator;
import com.nd.module_emotionmall.sdk.util.LocalPathUtil;
import com.nd.module_emotionmall.utils.ImUtil;
import com.nd.module_emotionmall.utils.ZipUtil;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.io.File;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DownloadManager implements DownloadDispatcher, DownloadConstants {
    public static final String LOG_TAG = "DownloadManager";
    public static final boolean DEBUG = true;

    public interface DownloadInfoBuilder {
        DownloadInfo build();
    }

    /**
     * Unbounded cached pool; in this class it only runs DownloadInfoBuilder.build off the caller's
     * thread.
     */
    public static final ExecutorService sMoreExecutor = Executors.newCachedThreadPool();

    private static DownloadManager sInstance;

    /**
     * Creates the instance lazily on the first call and returns the same one afterwards.
     */
    public static DownloadManager getInstance() {
        if (sInstance == null) {
            sInstance = new DownloadManager();
        }
        return sInstance;
    }

    /**
     * True from construction until destroy; read by isServiceAlive.
     */
    private boolean mAlive;

    /**
     * Keyed by download URL, so at most one task exists per URL; set to null by destroy.
     */
    private Map<String, DownloadInfo> mDownloadTasks;

    /**
     * Held by addDownloadTask so the existing-URL check and the insert or restart happen as one
     * step.
     */
    private final Object mLocker = new Object();

    private DownloadManager() {
        init();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private void init() {
        mDownloadTasks = new ConcurrentHashMap<String, DownloadInfo>();
        mAlive = true;
    }

    /**
     * Stops every task and empties the map, but unlike destroy leaves the manager usable.
     */
    public void cleanAll() {
        cancelAll();
        mDownloadTasks.clear();
    }

    /**
     * After this, lookups return null or 0 and additions return false because the map is null.
     */
    public void destroy() {
        cancelAll();
        mDownloadTasks.clear();
        mDownloadTasks = null;
        mAlive = false;
    }

    private static final void log(String msg) {
        if (DEBUG) {
            Log.i(LOG_TAG, msg);
        }
    }

    /**
     * Only stops each task; the entries stay in the map with STATE_STOP, so adding the same URL
     * again restarts them.
     */
    private void cancelAll() {
        if (mDownloadTasks == null || mDownloadTasks.isEmpty()) {
            return;
        }

        DownloadInfo task = null;
        Set<String> keys = mDownloadTasks.keySet();
        Iterator<String> itor = keys.iterator();
        while (itor.hasNext()) {
            String key = itor.next();
            task = mDownloadTasks.get(key);
            if (task != null) {
                task.stop();
            }
        }
    }

    /**
     * Returns false for a null task, after destroy, or when the URL is already present, leaving
     * the existing entry untouched.
     */
    private boolean internalAddTask(DownloadInfo task) {
        boolean result = false;
        if (task == null || mDownloadTasks == null) {
            return result;
        }
        String key = task.mDownloadURL;
        if (!mDownloadTasks.containsKey(key)) {
            mDownloadTasks.put(key, task);
            result = true;
        }
        return result;
    }

    private void internalRemoveTask(DownloadInfo tak) {
        if (tak == null) {
            return;
        }
        String key = tak.mDownloadURL;
        if (mDownloadTasks == null || !mDownloadTasks.containsKey(key)) {
            return;
        }
        mDownloadTasks.remove(key);
    }

    /**
     * Delegates to DownloadInfo.start, which itself returns without effect when the task lacks a
     * dispatcher or has an empty URL, path or name.
     */
    private void startDownloadTaskIfAllowed(DownloadInfo task) {
        if (task == null) {
            return;
        }
        task.start();
    }

    @Override
    public Context getContext() {
        return AppContextUtils.getContext();
    }

    @Override
    public void notifyWhenDownloadStart(AbstractDownloadWorker worker, long currentSize) {
        int identification = worker.getIdentification();

        // A worker whose URL is no longer in the map, for example after cleanAll, causes no state
        // change and no event.
        DownloadInfo info = mDownloadTasks.get(worker.getURL());
        if (info != null) {
            info.mState = DownloadInfo.STATE_READY;
        }

        if (info == null) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString(IDENTIFICATION, String.valueOf(identification));
        bundle.putString(CURRENT_SIZE, String.valueOf(currentSize));
        bundle.putString(ADDITION_INFO, info.getAdditionInfoStr());
        sendBroadcast(ACTION_DOWNLOAD_START, bundle);

        log("【下载开始】 id :: " + worker.getIdentification() + " fileName :: " + info.mFileName);
    }

    @Override
    public void notifyPreDownloading(AbstractDownloadWorker worker, long currentSize, long totalSize) {
        DownloadInfo info = mDownloadTasks.get(worker.getURL());
        if (info != null) {
            info.mState = DownloadInfo.STATE_DOWNING;
        }

        if (info == null) {
            return;
        }

        // The database row stores the absolute file path, the raw addition-info JSON, total size,
        // the current user id and the emotion_evn entry, which is null when there is no addition
        // info; no event is posted for this step.
        long uid = ImUtil.getCurrentUid();
        Map<String, String> additionInfo = info.getAdditionInfo();
        String env = additionInfo == null ? null : additionInfo.get("emotion_evn");
        EmotionDownloadDao.insertOrUpdateEmotionDownload(getContext(), info.getDownloadURL(),
                DownloadUtil.getFileAbsolutePath(info.getFilePath(), info.getFileName()),
                info.getAdditionInfoStr(), totalSize, uid, env);

        log("【下载准备进行】 downloadURL :: " + info.mDownloadURL + " filePath :: " + info.mFilePath
                + " fileName :: " + info.mFileName + " additionInfo :: " + info.mAdditionInfo
                + " totalSize :: " + totalSize);
    }

    @Override
    public void notifyWhenDownloading(AbstractDownloadWorker worker, long currentSize, long totalSize) {
        // Progress fraction scaled to a whole percent for the log only; for example 0.437 becomes
        // 43 because the cast truncates.
        int progress = (int) (worker.getDownloadProgress() * 100.0);
        int identification = worker.getIdentification();

        DownloadInfo info = mDownloadTasks.get(worker.getURL());
        if (info != null) {
            info.mState = DownloadInfo.STATE_DOWNING;
        }

        if (info == null) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString(IDENTIFICATION, String.valueOf(identification));
        bundle.putString(CURRENT_SIZE, String.valueOf(currentSize));
        bundle.putString(TOTAL_SIZE, String.valueOf(totalSize));
        bundle.putString(ADDITION_INFO, info.getAdditionInfoStr());

        sendBroadcast(ACTION_DOWNLOADING, bundle);

        log("【下载中...】 downloadURL :: " + info.mDownloadURL + " filePath :: " + info.mFilePath
                + " fileName :: " + info.mFileName + " additionInfo :: " + info.mAdditionInfo
                + " progress :: " + progress + " totalSize :: " + totalSize);
    }

    @Override
    public void notifyPreDownloadComplete(AbstractDownloadWorker worker, long totalSize) {
        int identification = worker.getIdentification();

        // STATE_PRE_COMPLETE marks the span between the file being fetched and the install
        // finishing.
        DownloadInfo info = mDownloadTasks.get(worker.getURL());
        if (info != null) {
            info.mState = DownloadInfo.STATE_PRE_COMPLETE;
        }

        if (info == null) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString(IDENTIFICATION, String.valueOf(identification));
        bundle.putString(TOTAL_SIZE, String.valueOf(totalSize));
        bundle.putString(ADDITION_INFO, info.getAdditionInfoStr());

        sendBroadcast(ACTION_DOWNLOAD_PRE_COMPLETE, bundle);

        log("【下载完成前】 downloadURL :: " + info.mDownloadURL + " filePath :: " + info.mFilePath
                + " fileName :: " + info.mFileName + " additionInfo :: " + info.mAdditionInfo
                + " totalSize :: " + totalSize);

        // Unzip and install run on the thread that delivered this callback, after the pre-complete
        // event has already been posted.
        dispatcherPreDownloadCompleted(worker, info, totalSize);
    }

    @Override
    public void notifyWhenDownloadCompleted(AbstractDownloadWorker worker, long totalSize) {
        int identification = worker.getIdentification();

        // Completion leaves the task in the map with STATE_COMPLETED, so a later add for the same
        // URL restarts it.
        DownloadInfo info = mDownloadTasks.get(worker.getURL());
        if (info != null) {
            info.mState = DownloadInfo.STATE_COMPLETED;
        }

        if (info == null) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString(IDENTIFICATION, String.valueOf(identification));
        bundle.putString(TOTAL_SIZE, String.valueOf(totalSize));
        bundle.putString(ADDITION_INFO, info.getAdditionInfoStr());

        sendBroadcast(ACTION_DOWNLOAD_COMPLETED, bundle);

        log("【下载完成】 downloadURL :: " + info.mDownloadURL + " filePath :: " + info.mFilePath
                + " fileName :: " + info.mFileName + " additionInfo :: " + info.mAdditionInfo
                + " totalSize :: " + totalSize);
    }

    @Override
    public void notifyWhenDownloadCancel(AbstractDownloadWorker worker, long currentSize, long totalSize,
                                         String errorMsg) {
        int identification = worker.getIdentification();

        // Cancel also leaves the entry in place, so the task can be restarted by adding it again.
        DownloadInfo info = mDownloadTasks.get(worker.getURL());
        if (info != null) {
            info.mState = DownloadInfo.STATE_STOP;
        }

        if (info == null) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString(IDENTIFICATION, String.valueOf(identification));
        bundle.putString(CURRENT_SIZE, String.valueOf(currentSize));
        bundle.putString(TOTAL_SIZE, String.valueOf(totalSize));
        bundle.putString(ADDITION_INFO, info.getAdditionInfoStr());

        // A stop from outside overrides the worker's reason with ERROR_USER_CANCEL, while the log
        // below still shows the worker's own message.
        if (info.mCancelFromOutside) {
            bundle.putString(ERROR_MSG, AbstractDownloadWorker.ERROR_USER_CANCEL);
        } else {
            bundle.putString(ERROR_MSG, errorMsg);
        }

        sendBroadcast(ACTION_DOWNLOAD_CANCEL, bundle);

        // Only for the log: with currentSize 300 and totalSize 1200 this is 0.75; with totalSize 0
        // the floating-point division gives Infinity or NaN instead of throwing.
        double remain = 1 - currentSize * 1.0 / totalSize;
        log("【下载中断】 downloadURL :: " + info.mDownloadURL + " filePath :: " + info.mFilePath
                + " fileName :: " + info.mFileName + " additionInfo :: " + info.mAdditionInfo
                + " currentSize :: " + currentSize + " totalSize :: " + totalSize + " remain ::" + remain
                + " cancel from outside :: " + info.mCancelFromOutside + " errorMsg ::" + errorMsg);
    }

    /**
     * Posts on EventBus with the action string as the event name.
     */
    private void sendBroadcast(String action, Bundle bundle) {
        log("EventBus postEvent :: " + action);
        EventBus.postEvent(action, bundle);
    }

    /**
     * Acts only when addition info holds TYPE equal to TYPE_EMOTION and a non-empty
     * emotion_pkg_id; every other task ends with nothing done here.
     */
    private void dispatcherPreDownloadCompleted(AbstractDownloadWorker worker, DownloadInfo info, long totalSize) {
        //解压
        Map<String, String> valueMap = info.getAdditionInfo();
        if (valueMap == null || !valueMap.containsKey(TYPE)) {
            return;
        }
        String emotionType = valueMap.get(TYPE);
        if (TextUtils.isEmpty(emotionType)) {
            return;
        }
        if (TYPE_EMOTION.equals(emotionType)) {
            String pkgId = valueMap.get("emotion_pkg_id");
            String env = valueMap.get("emotion_evn");
            if (!TextUtils.isEmpty(pkgId)) {
                String installPath = LocalPathUtil.getInstance().getEmotionInstallFolderByPkgId(pkgId);
                // Extracts only when the install folder is not already usable, so re-downloading
                // an installed package skips the unzip but still refreshes the records below.
                if (!EmotionDownloadInstallOperator.hasEmotionInstalledPathAvailable(installPath)) {
                    if (DEBUG) {
                        Log.i(LOG_TAG, "unzip emotion");
                    }
                    // The archive path is built from the worker's folder and file name.
                    File zipFile = new File(worker.getFilePath(), worker.getFileName());
                    ZipUtil.ectract(zipFile.getAbsolutePath(), installPath);
                }
                // (1) insert db
                Context context = getContext();
                long uid = ImUtil.getCurrentUid();
                PackageWrap packageWrap = EmotionDownloadInstallOperator.parserSimpleInstallEmotion(installPath);
                // If the install folder cannot be parsed, nothing is recorded and no update
                // broadcast is sent.
                if (packageWrap != null) {
                    InstalledEmotionDao.insertOrUpdateInstalledEmotion(context, pkgId, packageWrap.getCategoryId(),
                            String.valueOf(packageWrap.getVersion()), installPath, uid, env);

                    // (2) insert emotions
                    SmileyManager.getInstance().saveEmotionByPath(context, installPath, uid, env);
                    // (3) broadcast emotion package update
                    getContext().sendBroadcast(new Intent("com.nd.social.emotionmall.updated"));
                }

            }
        }
    }

    public boolean isServiceAlive() {
        return mAlive;
    }

    public int getTasksCount() {
        // 0 after destroy, when the map is null.
        return (mDownloadTasks == null ? 0 : mDownloadTasks.size());
    }

    /**
     * Returns null when the URL is unknown, the map is empty, or after destroy.
     */
    public DownloadInfo getDownloadTask(String downloadUrl) {
        DownloadInfo task = null;
        if (mDownloadTasks == null || mDownloadTasks.isEmpty()) {
            return task;
        }
        task = mDownloadTasks.get(downloadUrl);
        return task;
    }

    /**
     * Matches on URL alone, so the same URL with a different path or name still counts as present.
     */
    public boolean hasDownloadTask(DownloadInfo info) {
        if (info == null || TextUtils.isEmpty(info.mDownloadURL)) {
            return false;
        }
        if (mDownloadTasks == null || mDownloadTasks.isEmpty()) {
            return false;
        }
        return mDownloadTasks.containsKey(info.mDownloadURL);
    }

    /**
     * info must be non-null; returns true only when a new task was added or a stopped or completed
     * one was restarted.
     */
    public boolean addDownloadTask(DownloadInfo info) {
        boolean result = false;
        synchronized (mLocker) {
            if (!info.isInvalid()) {
                if (hasDownloadTask(info)) {
                    String key = info.mDownloadURL;
                    DownloadInfo remainTask = mDownloadTasks.get(key);
                    int state = remainTask == null ? -1 : remainTask.mState;
                    // Worked case: the URL is present with state 4, completed; its state is reset
                    // to 0 and the stored object, not the passed one, is restarted, so the new
                    // info's path and addition info are ignored.
                    if (remainTask != null && (state == DownloadInfo.STATE_COMPLETED
                            || state == DownloadInfo.STATE_STOP)) {
                        remainTask.mState = DownloadInfo.STATE_READY;
                        startDownloadTaskIfAllowed(remainTask);
                        result = true;
                    } else {
                        // A task in any other state is still running (ready, downloading or
                        // installing): it is left to finish and false is returned. The passed info
                        // is not added on this call.
                    }
                } else {
                    // Keeps a caller-set creation time; only a zero or negative one is replaced.
                    if (info.mCreateTime <= 0) {
                        info.mCreateTime = System.currentTimeMillis();
                    }
                    // The manager becomes the task's dispatcher, which start requires before it
                    // will launch a thread.
                    info.mDownloadDispatcher = this;
                    // Registered as STATE_STOP; the dispatcher callbacks move it on once the
                    // thread reports.
                    info.mState = DownloadInfo.STATE_STOP;
                    result = internalAddTask(info);
                    if (result) {
                        startDownloadTaskIfAllowed(info);
                    }
                }
            }
        }
        return result;
    }

    /**
     * Calls build on the cached pool so a slow build does not block the caller; a null result is
     * skipped and the add result is discarded.
     */
    public void addDownloadTask(final DownloadInfoBuilder builder) {
        if (builder == null) {
            return;
        }

        sMoreExecutor.execute(new Runnable() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void run() {
                DownloadInfo task = builder.build();
                if (task != null) {
                    addDownloadTask(task);
                }
            }
        });
    }

    /**
     * False when the URL is unknown; otherwise it returns the result of cancelDownloadTask.
     */
    public boolean cancelDownloadTaskByDownloadUrl(String url) {
        boolean result = false;

        DownloadInfo task = getDownloadTask(url);
        result = task != null;
        if (result) {
            result = cancelDownloadTask(task);
        }

        return result;
    }

    /**
     * Stops the stored task for the URL, which may be a different object than info; the entry
     * stays in the map, and true only means it was present.
     */
    public boolean cancelDownloadTask(DownloadInfo info) {
        boolean result = false;

        result = hasDownloadTask(info);
        if (result) {
            DownloadInfo task = mDownloadTasks.get(info.mDownloadURL);
            if (task != null) {
                task.stop();
            }
        }

        return result;
    }

    /**
     * Stops without removing entries; cleanAll also empties the map.
     */
    public void cancelAllDownloadTasks() {
        cancelAll();
    }
}
