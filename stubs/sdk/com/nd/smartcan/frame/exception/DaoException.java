// Stand-in for the maker's data-access frame: a failed DAO (REST or account) call, with its status
// and the server's error body ({"code", "message"}). It is not a ResourceException: the code
// catches the two apart.
package com.nd.smartcan.frame.exception;

import com.nd.smartcan.core.restful.ExtraErrorInfo;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.core.restful.Status;

public class DaoException extends Exception {
    private final Status status;
    private final ExtraErrorInfo extraErrorInfo;

    public DaoException(Status status, String message, ExtraErrorInfo extraErrorInfo) {
        super(message);
        this.status = status;
        this.extraErrorInfo = extraErrorInfo;
    }

    public DaoException(ResourceException cause) {
        this(cause.getStatus(), cause.getMessage(), cause.getExtraErrorInfo());
        initCause(cause);
    }

    public Status getStatus() {
        return status;
    }

    public ExtraErrorInfo getExtraErrorInfo() {
        return extraErrorInfo;
    }
}
