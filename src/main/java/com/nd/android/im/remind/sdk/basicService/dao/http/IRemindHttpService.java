package com.nd.android.im.remind.sdk.basicService.dao.http;

import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.CreateRemindBean;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.RemindBean;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.resp.RemindResult;
import com.nd.android.im.remind.sdk.basicService.data.content.BaseAlarmContent;
import com.nd.android.im.remind.sdk.basicService.data.strategy.BaseRemindStrategy;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.List;

/**
 * The remind server's remind calls.
 */
public interface IRemindHttpService {
    RemindResult create(CreateRemindBean pBean) throws DaoException;

    RemindBean get(String pRemindID) throws DaoException;

    void delete(String pRemindID) throws DaoException;

    RemindResult pause(String pRemindID) throws DaoException;

    RemindResult restart(String pRemindID) throws DaoException;

    RemindResult finish(String pRemindID) throws DaoException;

    RemindResult rollback(String pRemindID) throws DaoException;

    RemindResult modify(String pRemindID, String pTitle, List<BaseAlarmContent> pContents, List<BaseRemindStrategy> pStrategies) throws DaoException;

    /** a page of the reminds the current user sent for a business */
    List<RemindBean> getCreated(String pBizCode, int pOffset, int pLimit) throws DaoException;

    /** a page of the reminds the current user received for a business */
    List<RemindBean> getReceived(String pBizCode, int pOffset, int pLimit) throws DaoException;
}
