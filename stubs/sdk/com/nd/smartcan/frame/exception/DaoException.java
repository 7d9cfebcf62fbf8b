// Stand-in for the maker's data-access frame: a failed DAO (REST or account) call, with its status
// and the server's error body ({"code", "message"}).
package com.nd.smartcan.frame.exception;

import com.nd.smartcan.core.restful.ExtraErrorInfo;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.core.restful.Status;

public class DaoException extends ResourceException {

    public DaoException(Status status, String message, ExtraErrorInfo extraErrorInfo) {
        super(status, message, extraErrorInfo);
    }

    public DaoException(ResourceException cause) {
        this(cause.getStatus(), cause.getMessage(), cause.getExtraErrorInfo());
        initCause(cause);
    }
}
