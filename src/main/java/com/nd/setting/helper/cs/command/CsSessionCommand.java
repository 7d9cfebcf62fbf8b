/*
 * Wraps one session request as a RequestCommand. On each call, execute builds a fresh
 * CsSessionRequestsDao, posts the held CsInfo device details, and returns the server's reply
 * parsed into a CsSession.
 */
package com.nd.setting.helper.cs.command;

import com.nd.setting.helper.cs.CsInfo;
import com.nd.setting.helper.cs.CsSession;
import com.nd.setting.helper.cs.dao.CsSessionRequestsDao;
import com.nd.smartcan.frame.command.RequestCommand;

/**
 * Class about CS command.
 *
 */

public class CsSessionCommand extends RequestCommand<CsSession> {

    public final CsInfo mCsInfo;

    public CsSessionCommand(CsInfo csInfo) {
        mCsInfo = csInfo;
    }

    /**
     * Nothing here catches errors, so any exception from the post reaches whoever runs the
     * command.
     */
    @Override
    public CsSession execute() throws Exception {
        CsSessionRequestsDao dao = new CsSessionRequestsDao();
        CsSession session = dao.post(mCsInfo,null,CsSession.class);
        return session;
    }

}
