/*
 * Turns a throwable into display text through ContentServiceExceptionUtils, using the application
 * context from AppFactory, and falls back to the caller's default when no message comes back.
 */
package com.nd.module_emotionmall.utils;

import com.nd.contentService.utils.ContentServiceExceptionUtils;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.AppFactory;

public class ExceptionUtils {

    private ExceptionUtils() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static String getExceptionMessage(Throwable throwable, String ifNull) {
        String message = ContentServiceExceptionUtils.getDisplayMessage(AppFactory.instance().getApplicationContext(),
                throwable);
        return message != null ? message : ifNull;
    }

    public static String getExceptionMessage(Throwable throwable, int ifNull) {
        String message = ContentServiceExceptionUtils.getDisplayMessage(AppFactory.instance().getApplicationContext(),
                throwable);
        if (message == null) {
            // This overload treats its fallback as a string resource id and resolves it only when
            // needed. The String overload returns its fallback as given, even null.
            message = AppFactory.instance().getApplicationContext().getString(ifNull);
        }
        return message;
    }
}
