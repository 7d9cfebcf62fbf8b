/*
 * Wraps one feedback post as a RequestCommand. On each call, execute builds a fresh
 * CsFeedBackRequestsDao, posts the held CsFeedBackInfo to that DAO's resource URI, and returns the
 * reply parsed as CsFeedBackInfo.
 */
package com.nd.setting.helper.cs.command;

import com.nd.setting.helper.cs.CsFeedBackInfo;
import com.nd.setting.helper.cs.dao.CsFeedBackRequestsDao;
import com.nd.smartcan.frame.command.RequestCommand;

/**
 *  Class to contact server.
 *
 */
public class CsFbCommand extends RequestCommand<CsFeedBackInfo> {

    public final CsFeedBackInfo mCsInfo;

    public CsFbCommand(CsFeedBackInfo csInfo) {
        mCsInfo = csInfo;
    }

    /**
     * Nothing here catches errors, so any exception from the post reaches whoever runs the
     * command.
     */
    @Override
    public CsFeedBackInfo execute() throws Exception {
        CsFeedBackRequestsDao dao = new CsFeedBackRequestsDao();
        CsFeedBackInfo session = dao.post(mCsInfo,null,CsFeedBackInfo.class);
        return session;
    }


}
