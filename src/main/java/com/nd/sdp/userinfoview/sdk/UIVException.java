package com.nd.sdp.userinfoview.sdk;

/**
 * Error of the user-info view (bad image info, unexpected server answer).
 */
public class UIVException extends RuntimeException {
    public UIVException(String message) {
        super(message);
    }
}
