/*
 * Base for the remind HTTP services: each request builds a new client resource by appending a
 * relative path to the configured base URL, reads the current user ID from the same config, and
 * rethrows a REST failure as a DaoException.
 */
package com.nd.android.im.remind.sdk.basicService.dao.http.impl;

import com.nd.android.im.remind.sdk.basicService.config.BusinessConfig;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * Builds REST resources on the remind server's base URL and turns client errors into DaoException.
 */
abstract class BaseHttpService {
    protected ClientResource resource(String pPath) {
        return new ClientResource(BusinessConfig.getInstance().getBaseUrl() + pPath);
    }

    protected long uid() {
        return BusinessConfig.getInstance().getUserID();
    }

    /**
     * Keeps the status, message and extra error info of the REST error, so callers still see what
     * the server reported.
     */
    protected static DaoException dao(ResourceException e) {
        return new DaoException(e.getStatus(), e.getMessage(), e.getExtraErrorInfo());
    }
}
