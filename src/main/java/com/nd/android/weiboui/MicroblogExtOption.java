package com.nd.android.weiboui;

import com.nd.android.weiboui.bean.MicroblogCommentExt;
import com.nd.android.weiboui.bean.MicroblogCommentExtList;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * What a load asks for beyond the list itself, and what it found: the services put the ids of the
 * microblogs and comments and the uids of the users they answered, and the cache loads
 * (DetailCacheHelper) then fetch the counters, extra information and users of those.
 */
public class MicroblogExtOption {
    /** a detail also wants the favourite state (extra information) */
    public final boolean withExtraInfo;
    private final List<String> microblogIds = new ArrayList<>();
    private final List<String> commentIds = new ArrayList<>();
    private final Set<Long> uids = new LinkedHashSet<>();

    private MicroblogExtOption(boolean withExtraInfo) {
        this.withExtraInfo = withExtraInfo;
    }

    public static MicroblogExtOption forDetail() {
        return new MicroblogExtOption(true);
    }

    public static MicroblogExtOption forList() {
        return new MicroblogExtOption(false);
    }

    public List<String> getMicroblogIds() {
        return microblogIds;
    }

    public List<String> getCommentIds() {
        return commentIds;
    }

    public Set<Long> getUids() {
        return uids;
    }

    static void collect(MicroblogExtOption option, MicroblogCommentExtList list) {
        if (option == null || list == null) {
            return;
        }
        for (MicroblogCommentExt comment : list.getItems()) {
            option.commentIds.add(comment.getId());
            option.uids.add(comment.getUid());
        }
    }
}
