// Stand-in for the maker's frame library: a REST resource at getResourceUri(), called through the
// REST client stand-in (real HTTP); failures become DaoException.
package com.nd.smartcan.frame.dao;

import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.Map;

public abstract class RestDao<T> {
    protected abstract String getResourceUri();

    /** posts body to the resource; params, when given, go into the query */
    public <R> R post(Object body, Map<String, Object> params, Class<R> resultType) throws DaoException {
        try {
            return new ClientResource(withQuery(getResourceUri(), params)).post(body, resultType);
        } catch (ResourceException e) {
            throw new DaoException(e);
        }
    }

    /** gets the resource; params, when given, go into the query */
    public <R> R get(String uri, Map<String, Object> params, Class<R> resultType) throws DaoException {
        try {
            return new ClientResource(withQuery(uri, params)).get(resultType);
        } catch (ResourceException e) {
            throw new DaoException(e);
        }
    }

    private static String withQuery(String uri, Map<String, Object> params) {
        if (params == null || params.isEmpty()) {
            return uri;
        }
        StringBuilder sb = new StringBuilder(uri);
        char sep = uri.indexOf('?') < 0 ? '?' : '&';
        for (Map.Entry<String, Object> p : params.entrySet()) {
            sb.append(sep).append(p.getKey()).append('=').append(p.getValue());
            sep = '&';
        }
        return sb.toString();
    }
}
