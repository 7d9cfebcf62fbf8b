package com.nd.module_birthdaywishes.controller.service;

import com.nd.module_birthdaywishes.model.Session;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * Keeps the content-service upload session the birthday-wishes server hands out, and asks for a
 * new one when there is none or it has expired.
 */
public final class SessionManager {
    private static final SessionManager INSTANCE = new SessionManager();

    private Session session;

    private SessionManager() {
    }

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    public synchronized Session getSession() throws DaoException {
        if (session == null || (session.expireAt > 0 && session.expireAt < System.currentTimeMillis())) {
            SessionDao dao = new SessionDao();
            session = dao.get(dao.getResourceUri(), null, Session.class);
        }
        return session;
    }
}
