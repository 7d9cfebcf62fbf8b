// Stand-in for the maker's REST client: the error body a server answers with ({"code", "message"}).
package com.nd.smartcan.core.restful;

public class ExtraErrorInfo {
    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
