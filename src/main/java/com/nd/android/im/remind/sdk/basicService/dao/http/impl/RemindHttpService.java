/*
 * Maps each remind operation onto the remind REST API. Create posts the bean to "reminds"; get,
 * delete and modify address "reminds/{id}"; pause, restart, finish and rollback all go through one
 * helper that posts with no body to "reminds/{id}/actions/{name}". The created and received lists
 * share one paged query that differs only in the role parameter. Every REST failure is rethrown as
 * a DaoException through the base class.
 */
package com.nd.android.im.remind.sdk.basicService.dao.http.impl;

import android.net.Uri;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.im.remind.sdk.basicService.dao.http.IRemindHttpService;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.CreateRemindBean;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.RemindBean;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.resp.RemindResult;
import com.nd.android.im.remind.sdk.basicService.data.content.BaseAlarmContent;
import com.nd.android.im.remind.sdk.basicService.data.strategy.BaseRemindStrategy;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RemindHttpService extends BaseHttpService implements IRemindHttpService {

    /**
     * Envelope of the list response: only its "items" array is read, and any other field of the
     * page is ignored.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    static class RemindBeanList {
        @JsonProperty("items")
        List<RemindBean> items;
    }

    @Override
    public RemindResult create(CreateRemindBean pBean) throws DaoException {
        try {
            return resource("reminds").post(pBean, RemindResult.class);
        } catch (ResourceException e) {
            throw dao(e);
        }
    }

    @Override
    public RemindBean get(String pRemindID) throws DaoException {
        try {
            // The ID is URI-encoded so that a slash or "?" inside it stays within one path segment
            // instead of changing the route.
            return resource("reminds/" + Uri.encode(pRemindID)).get(RemindBean.class);
        } catch (ResourceException e) {
            throw dao(e);
        }
    }

    @Override
    public void delete(String pRemindID) throws DaoException {
        try {
            resource("reminds/" + Uri.encode(pRemindID)).delete(Void.class);
        } catch (ResourceException e) {
            throw dao(e);
        }
    }

    @Override
    public RemindResult pause(String pRemindID) throws DaoException {
        return action(pRemindID, "pause");
    }

    @Override
    public RemindResult restart(String pRemindID) throws DaoException {
        return action(pRemindID, "restart");
    }

    @Override
    public RemindResult finish(String pRemindID) throws DaoException {
        return action(pRemindID, "finish");
    }

    @Override
    public RemindResult rollback(String pRemindID) throws DaoException {
        return action(pRemindID, "rollback");
    }

    /**
     * Shared by the four state changes; for example, rollback of ID "a b" posts to
     * "reminds/a%20b/actions/rollback".
     */
    private RemindResult action(String pRemindID, String pAction) throws DaoException {
        try {
            return resource("reminds/" + Uri.encode(pRemindID) + "/actions/" + pAction).post(RemindResult.class);
        } catch (ResourceException e) {
            throw dao(e);
        }
    }

    @Override
    public RemindResult modify(String pRemindID, String pTitle, List<BaseAlarmContent> pContents, List<BaseRemindStrategy> pStrategies) throws DaoException {
        // A LinkedHashMap keeps insertion order, so the body's keys come out as title, contents,
        // strategies; a null argument still gets its key in the map.
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("title", pTitle);
        body.put("contents", pContents);
        body.put("strategies", pStrategies);
        try {
            return resource("reminds/" + Uri.encode(pRemindID)).put(body, RemindResult.class);
        } catch (ResourceException e) {
            throw dao(e);
        }
    }

    @Override
    public List<RemindBean> getCreated(String pBizCode, int pOffset, int pLimit) throws DaoException {
        return list(pBizCode, "sender", pOffset, pLimit);
    }

    @Override
    public List<RemindBean> getReceived(String pBizCode, int pOffset, int pLimit) throws DaoException {
        return list(pBizCode, "receiver", pOffset, pLimit);
    }

    /**
     * Role is "sender" or "receiver" and is set to the current user's ID; for example, biz code
     * "x", sender, uid 42, offset 0 and limit 20 give
     * "reminds?biz_code=x&sender=42&$offset=0&$limit=20".
     */
    private List<RemindBean> list(String pBizCode, String pRole, int pOffset, int pLimit) throws DaoException {
        try {
            RemindBeanList page = resource("reminds?biz_code=" + Uri.encode(pBizCode) + "&" + pRole + "=" + uid()
                    + "&$offset=" + pOffset + "&$limit=" + pLimit).get(RemindBeanList.class);
            // An empty response gives null rather than an empty list, so callers must handle both.
            return page == null ? null : page.items;
        } catch (ResourceException e) {
            throw dao(e);
        }
    }
}
