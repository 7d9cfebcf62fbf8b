package com.nd.android.weiboui;

import android.net.Uri;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.cmtirt.bean.counter.CmtIrtObjectCounter;
import com.nd.android.weiboui.bean.MicroblogInterActionExt;
import com.nd.android.weiboui.bean.MicroblogInterActionExtList;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Interactions on the weibo service: praises (the list, praising and taking it back), treads,
 * shares and the counters of microblogs and comments. Each change answers the new counter.
 */
public class MicroblogInteractionService {
    static class CounterList {
        @JsonProperty("items")
        List<CmtIrtObjectCounter> items = new ArrayList<>();
    }

    private static String object(String id) {
        return "v0.1/microblogs/" + Uri.encode(id);
    }

    /** a page of praises, newest first, after the praise with irtId maxId; the praisers go into the option */
    public MicroblogInterActionExtList getPraiseList(String id, long maxId, int pageSize, MicroblogExtOption option)
            throws DaoException {
        MicroblogInterActionExtList list = WeiboRest.get(object(id) + "/praises?" + WeiboRest.page(maxId, pageSize),
                MicroblogInterActionExtList.class);
        if (list != null && option != null) {
            for (MicroblogInterActionExt praise : list.getItems()) {
                option.getUids().add(praise.getUid());
            }
        }
        return list;
    }

    public CmtIrtObjectCounter praise(String id) throws DaoException {
        return WeiboRest.post(object(id) + "/praises", null, CmtIrtObjectCounter.class);
    }

    public CmtIrtObjectCounter cancelPraise(String id) throws DaoException {
        return WeiboRest.delete(object(id) + "/praises", CmtIrtObjectCounter.class);
    }

    public CmtIrtObjectCounter tread(String id) throws DaoException {
        return WeiboRest.post(object(id) + "/treads", null, CmtIrtObjectCounter.class);
    }

    public CmtIrtObjectCounter share(String id) throws DaoException {
        return WeiboRest.post(object(id) + "/shares", null, CmtIrtObjectCounter.class);
    }

    public CmtIrtObjectCounter getCounter(String id) throws DaoException {
        return WeiboRest.get(object(id) + "/counter", CmtIrtObjectCounter.class);
    }

    /** the counters of the objects (bizType MICROBLOG or COMMENT), by object id */
    public Map<String, CmtIrtObjectCounter> getCounters(List<String> ids, String bizType) throws DaoException {
        Map<String, CmtIrtObjectCounter> result = new LinkedHashMap<>();
        if (ids == null || ids.isEmpty()) {
            return result;
        }
        StringBuilder query = new StringBuilder();
        for (String id : ids) {
            query.append(query.length() == 0 ? "" : ",").append(Uri.encode(id));
        }
        CounterList list = WeiboRest.get("v0.1/counters?biz_type=" + Uri.encode(bizType) + "&ids=" + query, CounterList.class);
        for (CmtIrtObjectCounter counter : list.items) {
            result.put(counter.getObjectId(), counter);
        }
        return result;
    }
}
