package com.nd.android.sdp.common.photopicker.utils;

/**
 * An image that could not be scaled.
 */
public class ScaleException extends Exception {
    public ScaleException(String message, Throwable cause) {
        super(message, cause);
    }
}
