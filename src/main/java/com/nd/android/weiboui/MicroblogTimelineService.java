package com.nd.android.weiboui;

import com.nd.android.weiboui.bean.MicroblogInfoExtList;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * Timelines on the weibo service: a user's own microblogs, newest first.
 */
public class MicroblogTimelineService {

    public MicroblogInfoExtList getUserTimeline(long uid, long maxId, int pageSize) throws DaoException {
        return WeiboRest.get("v0.1/users/" + uid + "/microblogs?" + WeiboRest.page(maxId, pageSize), MicroblogInfoExtList.class);
    }
}
