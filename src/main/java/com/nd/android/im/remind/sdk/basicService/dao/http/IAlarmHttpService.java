package com.nd.android.im.remind.sdk.basicService.dao.http;

import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.AlarmBean;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.AlarmBeanList;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.resp.AlarmResult;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * The remind server's alarm calls.
 */
public interface IAlarmHttpService {
    void delete(String pAlarmID) throws DaoException;

    AlarmResult rollback(String pAlarmID) throws DaoException;

    /** a page of the alarms the current user created for a business */
    AlarmBeanList getCreatedList(String pBizCode, int pOffset, int pLimit) throws DaoException;

    /** a page of the alarms addressed to the current user */
    AlarmBeanList getReceivedList(int pOffset, int pLimit) throws DaoException;

    AlarmBean getDetail(String pAlarmID) throws DaoException;
}
