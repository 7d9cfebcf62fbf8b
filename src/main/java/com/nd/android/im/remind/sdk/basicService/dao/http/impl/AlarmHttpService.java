/*
 * Carries out the alarm calls as REST paths built with BaseHttpService's resource helper. Each
 * ResourceException is turned into the DaoException that dao returns. Alarm ids and biz codes are
 * URI-encoded into the path or query, the user comes from uid(), and paging uses the $offset and
 * $limit query parameters.
 */
package com.nd.android.im.remind.sdk.basicService.dao.http.impl;

import com.nd.android.im.remind.sdk.basicService.dao.http.IAlarmHttpService;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.AlarmBean;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.AlarmBeanList;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.resp.AlarmResult;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.exception.DaoException;

import android.net.Uri;

public class AlarmHttpService extends BaseHttpService implements IAlarmHttpService {
    @Override
    public void delete(String pAlarmID) throws DaoException {
        try {
            // Uri.encode keeps the id to one path segment: "a/b" becomes "a%2Fb".
            resource("alarms/" + Uri.encode(pAlarmID)).delete(Void.class);
        } catch (ResourceException e) {
            throw dao(e);
        }
    }

    @Override
    public AlarmResult rollback(String pAlarmID) throws DaoException {
        try {
            // Rollback is a POST to the alarm's actions/rollback path, and the reply is read as an
            // AlarmResult.
            return resource("alarms/" + Uri.encode(pAlarmID) + "/actions/rollback").post(AlarmResult.class);
        } catch (ResourceException e) {
            throw dao(e);
        }
    }

    @Override
    public AlarmBeanList getCreatedList(String pBizCode, int pOffset, int pLimit) throws DaoException {
        try {
            // Filters on the current uid as sender. Offset 20 with limit 20, for example, asks for
            // the second page of 20.
            return resource("alarms?biz_code=" + Uri.encode(pBizCode) + "&sender=" + uid()
                    + "&$offset=" + pOffset + "&$limit=" + pLimit).get(AlarmBeanList.class);
        } catch (ResourceException e) {
            throw dao(e);
        }
    }

    @Override
    public AlarmBeanList getReceivedList(int pOffset, int pLimit) throws DaoException {
        try {
            // Filters on the current uid as receiver. AlarmSynchronizer pages this with
            // BusinessConfig.PageSize until a page comes back short or empty.
            return resource("alarms?receiver=" + uid() + "&$offset=" + pOffset + "&$limit=" + pLimit).get(AlarmBeanList.class);
        } catch (ResourceException e) {
            throw dao(e);
        }
    }

    @Override
    public AlarmBean getDetail(String pAlarmID) throws DaoException {
        try {
            return resource("alarms/" + Uri.encode(pAlarmID)).get(AlarmBean.class);
        } catch (ResourceException e) {
            throw dao(e);
        }
    }
}
