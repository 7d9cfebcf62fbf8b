// Stand-in for the maker's REST client: a failed call, with its status and the server's error body.
package com.nd.smartcan.core.restful;

public class ResourceException extends Exception {
    private final Status status;
    private final ExtraErrorInfo extraErrorInfo;

    public ResourceException(Status status, String message, ExtraErrorInfo extraErrorInfo) {
        super(message);
        this.status = status;
        this.extraErrorInfo = extraErrorInfo;
    }

    public Status getStatus() {
        return status;
    }

    public ExtraErrorInfo getExtraErrorInfo() {
        return extraErrorInfo;
    }
}
