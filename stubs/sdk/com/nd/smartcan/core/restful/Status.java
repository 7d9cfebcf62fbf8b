// Stand-in for the maker's REST client: the HTTP status of a failed call.
package com.nd.smartcan.core.restful;

public class Status {
    /** connector-side failures, in the client's own code range (no HTTP answer) */
    public static final Status CONNECTOR_ERROR_NETWORK_CONNECTION_FAILED = new Status(1000);
    public static final Status CONNECTOR_ERROR_NETWORK_CONNECTION_TIMEOUT = new Status(1001);
    public static final Status CONNECTOR_ERROR_UNKNOWN = new Status(1002);
    public static final Status CUSTOMIZE_CANCLE_BY_INTERCEPTOR = new Status(1003);

    private final int code;

    public Status(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
