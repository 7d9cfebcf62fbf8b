package com.nd.contentService.utils;

import android.content.Context;
import android.text.TextUtils;

import com.nd.smartcan.core.restful.ResourceException;

/**
 * Turns a failed service call into the message to show the user.
 */
public final class ContentServiceExceptionUtils {

    private ContentServiceExceptionUtils() {
    }

    /**
     * The server's message of a failed REST call, or null when there is none (not a server error,
     * or no message in its answer).
     */
    public static String getDisplayMessage(Context context, Throwable throwable) {
        if (!(throwable instanceof ResourceException)) {
            return null;
        }
        ResourceException exception = (ResourceException) throwable;
        if (exception.getExtraErrorInfo() == null || TextUtils.isEmpty(exception.getExtraErrorInfo().getMessage())) {
            return null;
        }
        return exception.getExtraErrorInfo().getMessage();
    }
}
