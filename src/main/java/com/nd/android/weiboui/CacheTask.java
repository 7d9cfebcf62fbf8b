package com.nd.android.weiboui;

import com.nd.android.cmtirt.bean.counter.CmtIrtObjectCounter;
import com.nd.android.weiboui.bean.MicroblogUser;

import java.util.HashMap;
import java.util.Map;

import utils.CollectUtils;

/**
 * The result of a cache load of DetailCacheHelper: the request (with its token) and what was
 * loaded: users by uid, counters by object id, extra information by microblog id.
 */
public class CacheTask {
    public interface Callback {
        /** on the main thread */
        void onCacheTaskFinished(CacheTask task);
    }

    public static class Request {
        public final CacheToken token;

        Request(CacheToken token) {
            this.token = token;
        }
    }

    /** what a microblog's detail adds: the user's favourite state of it */
    public static class ExtraInfo {
        public CollectUtils.FavoriteInfo favoriteInfo;
    }

    public final Request request;
    public final HashMap<Long, MicroblogUser> userMap = new HashMap<>();
    public final Map<String, CmtIrtObjectCounter> counters = new HashMap<>();
    public final Map<String, ExtraInfo> extraInfo = new HashMap<>();

    CacheTask(CacheToken token) {
        request = new Request(token);
    }
}
