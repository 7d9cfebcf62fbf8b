package com.nd.android.weiboui;

import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.weibo.WeiboEnv;

/**
 * Calls to the weibo service through the REST client: the path is taken from the service's base
 * address and the signed-in user's uid goes with each call (header X-Uid). Failures become
 * DaoException. Blocking; the services are called off the main thread.
 */
final class WeiboRest {
    private WeiboRest() {
    }

    private static ClientResource resource(String path) {
        ClientResource resource = new ClientResource(WeiboEnv.getServiceUrl() + path);
        resource.setCustomRequestHead("X-Uid", String.valueOf(WeiboEnv.getUid()));
        return resource;
    }

    static <T> T get(String path, Class<T> type) throws DaoException {
        try {
            return resource(path).get(type);
        } catch (ResourceException e) {
            throw new DaoException(e);
        }
    }

    static <T> T post(String path, Object body, Class<T> type) throws DaoException {
        try {
            return resource(path).post(body, type);
        } catch (ResourceException e) {
            throw new DaoException(e);
        }
    }

    static <T> T put(String path, Object body, Class<T> type) throws DaoException {
        try {
            return resource(path).put(body, type);
        } catch (ResourceException e) {
            throw new DaoException(e);
        }
    }

    static <T> T delete(String path, Class<T> type) throws DaoException {
        try {
            return resource(path).delete(type);
        } catch (ResourceException e) {
            throw new DaoException(e);
        }
    }

    /** a page query: the cursor (the last id seen; Long.MAX_VALUE or 0 for the first page) and size */
    static String page(long maxId, int size) {
        return "max_id=" + maxId + "&limit=" + size;
    }
}
