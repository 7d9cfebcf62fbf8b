/*
 * Runs the vote screens' network and collection calls off the main thread and delivers each answer
 * on it. Vote and item reads build a URL from the configured base and share get, which fetches the
 * text and wraps a REST failure. Collection calls share favorite, which turns a DaoException into
 * a failed result. The executor and main-thread handler are static and shared by all calls.
 */
package com.nd.android.voteui.module;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import utils.CollectUtils;

/**
 * The vote screens' calls: votes and vote items from the vote service (host from the service
 * settings, com.nd.social.vote / "base_url") and the vote's collection state. Each call runs on a
 * background thread and answers on the main thread.
 */
public final class VoteTaskService {
    /** the collection source type of votes */
    public static final String SOURCE_TYPE = "VOTE";

    /**
     * A cached pool makes a thread per call when none is idle and reuses idle ones, so concurrent
     * calls do not wait on each other.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    /**
     * Posts callbacks to the main looper so listeners can touch views.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private VoteTaskService() {
    }

    public interface OnVoteInfoResult {
        /** the answer's JSON text, or the failure */
        void onResult(String result, DaoException daoException);
    }

    public interface OnFavoriteInfoResult {
        void onFavoriteInfo(CollectUtils.FavoriteInfo favoriteInfo, boolean isActionSuc);
    }

    /**
     * Reads base_url of the vote service bean. Without it, the base is a local address whose port
     * comes from the local.port system property, 18080 by default. A slash is appended when
     * missing, so both ".../vote" and ".../vote/" give ".../vote/v0.1/votes/{id}".
     */
    private static String baseUrl() {
        IConfigBean bean = AppFactory.instance().getConfigManager().getServiceBean("com.nd.social.vote");
        String url = bean == null ? null : bean.getProperty("base_url", null);
        if (url == null) {
            url = "http://127.0.0.1:" + System.getProperty("local.port", "18080") + "/vote/";
        }
        return url.endsWith("/") ? url : url + "/";
    }

    /**
     * Uri.encode percent-escapes the id so it stays one path segment; "a b/c" becomes "a%20b%2Fc".
     */
    public static void getVoteInfo(String voteId, OnVoteInfoResult callback) {
        get(baseUrl() + "v0.1/votes/" + Uri.encode(voteId), callback);
    }

    public static void getVoteItem(String voteId, long itemId, OnVoteInfoResult callback) {
        get(baseUrl() + "v0.1/votes/" + Uri.encode(voteId) + "/items/" + itemId, callback);
    }

    private static void get(final String url, final OnVoteInfoResult callback) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                String result = null;
                DaoException error = null;
                try {
                    // Only ResourceException is caught. It becomes a DaoException, so on that
                    // failure the callback gets null text and the error, while success gives the
                    // text and a null error.
                    result = new ClientResource(url).get(String.class);
                } catch (ResourceException e) {
                    error = new DaoException(e);
                }
                // Copies into final locals because the posted runnable can only capture final
                // variables, and result and error were assigned more than once.
                final String r = result;
                final DaoException e = error;
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(r, e);
                    }
                });
            }
        });
    }

    /** a favourite call on a background thread; a failure answers (null, false) */
    private interface FavoriteCall {
        CollectUtils.FavoriteInfo call() throws DaoException;
    }

    private static void favorite(final FavoriteCall call, final OnFavoriteInfoResult callback) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                CollectUtils.FavoriteInfo info = null;
                boolean ok;
                try {
                    info = call.call();
                    // ok becomes true only after the call returns; a DaoException leaves info null
                    // and reports false.
                    ok = true;
                } catch (DaoException e) {
                    ok = false;
                }
                final CollectUtils.FavoriteInfo i = info;
                final boolean success = ok;
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFavoriteInfo(i, success);
                    }
                });
            }
        });
    }

    /** adds the vote to the user's collection (the activity, when given, is the screen asking) */
    public static void doCollect(Activity activity, final String voteId, final String imgDen, final String sourceName,
                                 final String title, OnFavoriteInfoResult callback) {
        favorite(new FavoriteCall() {
            @Override
            public CollectUtils.FavoriteInfo call() throws DaoException {
                return CollectUtils.addFavorite(SOURCE_TYPE, voteId, title, imgDen, sourceName);
            }
        }, callback);
    }

    public static void cancelCollect(final long favId, OnFavoriteInfoResult callback) {
        favorite(new FavoriteCall() {
            @Override
            public CollectUtils.FavoriteInfo call() throws DaoException {
                CollectUtils.cancelFavorite(favId);
                // Cancelling yields no info, so the callback gets a newly built FavoriteInfo.
                return new CollectUtils.FavoriteInfo();
            }
        }, callback);
    }

    public static void getCollectionInfo(final String voteId, OnFavoriteInfoResult callback) {
        favorite(new FavoriteCall() {
            @Override
            public CollectUtils.FavoriteInfo call() throws DaoException {
                return CollectUtils.getFavoriteInfo(SOURCE_TYPE, voteId);
            }
        }, callback);
    }
}
