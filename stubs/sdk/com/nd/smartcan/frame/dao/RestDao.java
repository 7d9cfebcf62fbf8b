// Stand-in for the maker's data-access frame: a REST resource at the URI the subclass gives, read
// through the REST client stand-in.
package com.nd.smartcan.frame.dao;

import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.exception.DaoException;

public abstract class RestDao<T> {
    protected abstract String getResourceUri();

    /** GETs the resource */
    public T get(Class<T> type) throws DaoException {
        try {
            return new ClientResource(getResourceUri()).get(type);
        } catch (ResourceException e) {
            throw new DaoException(e.getStatus(), e.getMessage(), e.getExtraErrorInfo());
        }
    }
}
