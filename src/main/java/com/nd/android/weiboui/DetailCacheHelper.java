/*
 * Each load method copies its ids on the calling thread, wraps the service call in a Load and
 * hands it to run. run fills a new CacheTask on the shared pool, then posts the task to the
 * callback on the main thread. Because the pool is a cached one, several loads run at once and can
 * finish in any order. The token carried in the task is what tells the results apart.
 */
package com.nd.android.weiboui;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.nd.android.weibo.bean.user.MicroblogUserInfo;
import com.nd.android.weiboui.bean.MicroblogUser;
import com.nd.android.weiboui.business.MicroblogManager;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import utils.CollectUtils;

/**
 * Loads what the detail screen shows beside its lists, each on a background thread: users,
 * counters, extra information and comment counters of what a load found (MicroblogExtOption). The
 * result goes to the callback on the main thread as a CacheTask; a failed load gives an empty one.
 */
public class DetailCacheHelper {
    /**
     * Shared by every helper. A cached pool starts a new thread for a load when none is idle, so
     * loads do not wait on one another.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final CacheTask.Callback callback;

    public DetailCacheHelper(CacheTask.Callback callback) {
        this.callback = callback;
    }

    private interface Load {
        void into(CacheTask task) throws DaoException;
    }

    /**
     * The task is built on the calling thread before the load starts. Only DaoException is caught:
     * it is logged, and the task still goes to the callback with whatever was put into it before
     * the throw. Any other exception ends the background run without a callback.
     */
    private void run(CacheToken token, final Load load) {
        final CacheTask task = new CacheTask(token);
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    load.into(task);
                } catch (DaoException e) {
                    Log.w("DetailCacheHelper", "cache load " + task.request.token.type + " failed: " + e.getMessage());
                }
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onCacheTaskFinished(task);
                    }
                });
            }
        });
    }

    public void loadUsers(CacheToken token, final MicroblogExtOption option) {
        // Copied now, so later changes to the option's ids do not reach the background thread.
        final List<Long> uids = new ArrayList<>(option.getUids());
        run(token, new Load() {
            @Override
            public void into(CacheTask task) throws DaoException {
                for (MicroblogUserInfo info : MicroblogManager.INSTANCE.getMicroBlogUserService().getUserInfos(uids)) {
                    task.userMap.put(info.getUid(), MicroblogUser.from(info));
                }
            }
        });
    }

    public void loadCounters(CacheToken token, final MicroblogExtOption option) {
        final List<String> ids = new ArrayList<>(option.getMicroblogIds());
        // The biz type is read from the token when loadCounters is called, so a later change to
        // the token does not alter this query.
        final String bizType = token.bizType;
        run(token, new Load() {
            @Override
            public void into(CacheTask task) throws DaoException {
                task.counters.putAll(MicroblogManager.INSTANCE.getMicroblogInteractionService().getCounters(ids, bizType));
            }
        });
    }

    public void loadExtraInfo(CacheToken token, final MicroblogExtOption option) {
        final List<String> ids = new ArrayList<>(option.getMicroblogIds());
        run(token, new Load() {
            @Override
            public void into(CacheTask task) throws DaoException {
                // One entry per id, keyed by the id; a repeated id just overwrites its entry.
                for (String id : ids) {
                    CacheTask.ExtraInfo extra = new CacheTask.ExtraInfo();
                    extra.favoriteInfo = CollectUtils.getFavoriteInfo(FavoriteAction.SOURCE_TYPE, id);
                    task.extraInfo.put(id, extra);
                }
            }
        });
    }

    /**
     * Same query as loadCounters, but the ids come from the caller's list of comments rather than
     * from an option. The token's bizType decides which kind of object those ids are counted as.
     */
    public void loadCommentCounters(CacheToken token, List<String> commentIds) {
        final List<String> ids = new ArrayList<>(commentIds);
        final String bizType = token.bizType;
        run(token, new Load() {
            @Override
            public void into(CacheTask task) throws DaoException {
                task.counters.putAll(MicroblogManager.INSTANCE.getMicroblogInteractionService().getCounters(ids, bizType));
            }
        });
    }
}
