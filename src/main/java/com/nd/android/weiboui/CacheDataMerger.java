/*
 * Copies cached counters and favourite state onto microblog and comment objects by looking each
 * one up by id in the loaded maps. An object with no entry keeps its current value, so merging
 * never clears data.
 */
package com.nd.android.weiboui;

import com.nd.android.cmtirt.bean.counter.CmtIrtObjectCounter;
import com.nd.android.weiboui.bean.MicroblogCommentExt;
import com.nd.android.weiboui.bean.MicroblogInfoExt;

import java.util.List;
import java.util.Map;

/**
 * Puts what a cache load brought into the microblog and comments the screen shows.
 */
public final class CacheDataMerger {
    private CacheDataMerger() {
    }

    public static void mergeCounters(Map<String, CmtIrtObjectCounter> counters, MicroblogInfoExt info) {
        CmtIrtObjectCounter counter = counters.get(info.getId());
        if (counter != null) {
            info.setObjectCount(counter);
        }
    }

    public static void mergeExtraInfo(Map<String, CacheTask.ExtraInfo> extraInfo, MicroblogInfoExt info) {
        CacheTask.ExtraInfo extra = extraInfo.get(info.getId());
        // Only an entry that carries favourite info is applied; an entry without one leaves the
        // microblog's state as it is.
        if (extra != null && extra.favoriteInfo != null) {
            info.setFavoriteInfo(extra.favoriteInfo);
        }
    }

    public static void mergeCommentCounters(Map<String, CmtIrtObjectCounter> counters, List<MicroblogCommentExt> comments) {
        if (comments == null) {
            return;
        }
        for (MicroblogCommentExt comment : comments) {
            // A comment without an id is skipped rather than looked up.
            CmtIrtObjectCounter counter = comment.getId() == null ? null : counters.get(comment.getId());
            if (counter != null) {
                comment.setCounter(counter);
            }
        }
    }
}
