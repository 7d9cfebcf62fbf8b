/*
 * Server calls that accept or refuse a remind authorisation request by its id. Each answers with a
 * RemindRequestResult, and any failure surfaces as a DaoException.
 */
package com.nd.android.im.remind.sdk.basicService.dao.http;

import com.nd.android.im.remind.sdk.basicService.dao.http.dao.resp.RemindRequestResult;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * The remind server's calls on authorisation requests.
 */
public interface IRemindRequestHttpService {
    RemindRequestResult AcceptRequest(String pRequestID) throws DaoException;

    RemindRequestResult RefuseRequest(String pRequestID) throws DaoException;
}
