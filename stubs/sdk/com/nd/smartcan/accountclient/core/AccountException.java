// Stand-in for the UC account SDK: a failed account call, with the server's error code.
package com.nd.smartcan.accountclient.core;

public class AccountException extends Exception {
    private final String errorCode;

    public AccountException(String errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return getMessage();
    }
}
