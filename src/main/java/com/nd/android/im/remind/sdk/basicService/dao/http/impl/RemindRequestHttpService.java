/*
 * Answers a remind request on the server. Accept and refuse both go through one helper, which
 * posts with no body to "remind_requests/{id}/actions/{accept|refuse}" and returns the server's
 * result, rethrowing REST failures as DaoException.
 */
package com.nd.android.im.remind.sdk.basicService.dao.http.impl;

import android.net.Uri;

import com.nd.android.im.remind.sdk.basicService.dao.http.IRemindRequestHttpService;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.resp.RemindRequestResult;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.exception.DaoException;

public class RemindRequestHttpService extends BaseHttpService implements IRemindRequestHttpService {
    @Override
    public RemindRequestResult AcceptRequest(String pRequestID) throws DaoException {
        return answer(pRequestID, "accept");
    }

    @Override
    public RemindRequestResult RefuseRequest(String pRequestID) throws DaoException {
        return answer(pRequestID, "refuse");
    }

    private RemindRequestResult answer(String pRequestID, String pAction) throws DaoException {
        try {
            // The request ID is URI-encoded so it stays one path segment whatever characters it
            // holds.
            return resource("remind_requests/" + Uri.encode(pRequestID) + "/actions/" + pAction).post(RemindRequestResult.class);
        } catch (ResourceException e) {
            throw dao(e);
        }
    }
}
