// Stand-in for the maker's REST client: the HTTP status of a failed call.
package com.nd.smartcan.core.restful;

public class Status {
    private final int code;

    public Status(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
