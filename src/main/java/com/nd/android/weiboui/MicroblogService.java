package com.nd.android.weiboui;

import android.net.Uri;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.bean.MicroblogInfoExtList;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Microblogs on the weibo service: a microblog's detail, its forwards (and forwarding it), the
 * read mark and its rewarders.
 */
public class MicroblogService {
    static class UidList {
        @JsonProperty("items")
        List<Long> items = new ArrayList<>();
    }

    static String circles(long circleId, long virtualCircleId) {
        return "circle_id=" + circleId + "&virtual_circle_id=" + virtualCircleId;
    }

    /** the whole microblog; its author goes into the option's uids */
    public MicroblogInfoExt getMicroblogDetail(String id, MicroblogExtOption option, long circleId, long virtualCircleId)
            throws DaoException {
        MicroblogInfoExt info = WeiboRest.get("v0.1/microblogs/" + Uri.encode(id) + "?" + circles(circleId, virtualCircleId),
                MicroblogInfoExt.class);
        if (info != null && option != null) {
            option.getUids().add(info.getUid());
        }
        return info;
    }

    /** a page of the microblog's forwards, newest first, after the forward with mid maxId */
    public MicroblogInfoExtList getForwardList(String id, long maxId, int pageSize, long circleId, long virtualCircleId)
            throws DaoException {
        return WeiboRest.get("v0.1/microblogs/" + Uri.encode(id) + "/forwards?" + WeiboRest.page(maxId, pageSize)
                + "&" + circles(circleId, virtualCircleId), MicroblogInfoExtList.class);
    }

    /** forwards the microblog with the text; answers the new microblog */
    public MicroblogInfoExt forward(String id, String content) throws DaoException {
        return WeiboRest.post("v0.1/microblogs/" + Uri.encode(id) + "/forwards",
                Collections.singletonMap("content", content), MicroblogInfoExt.class);
    }

    /** marks the microblog read by the user */
    public void updateReadStatus(String id, long orgId, long virtualOrgId) throws DaoException {
        WeiboRest.put("v0.1/microblogs/" + Uri.encode(id) + "/read?" + circles(orgId, virtualOrgId), null, Void.class);
    }

    /** the uids of those who rewarded the microblog */
    public List<Long> getRewardUids(String id) throws DaoException {
        UidList list = WeiboRest.get("v0.1/microblogs/" + Uri.encode(id) + "/rewards", UidList.class);
        return list == null ? new ArrayList<Long>() : list.items;
    }
}
