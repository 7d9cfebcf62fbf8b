package com.nd.module_birthdaywishes.common.util;

import android.content.Context;
import android.text.TextUtils;

import com.nd.smartcan.core.restful.ExtraErrorInfo;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * The text to show for a failed call: the server's error message when it sent one, else the
 * failure's own message, else the given fallback text.
 */
public final class ErrorMessages {

    private ErrorMessages() {
    }

    /** the server's or the failure's message; null when neither has one */
    public static String getErrorMessage(Context context, Throwable e) {
        if (e == null) {
            return null;
        }
        ExtraErrorInfo info = e instanceof ResourceException ? ((ResourceException) e).getExtraErrorInfo()
                : e instanceof DaoException ? ((DaoException) e).getExtraErrorInfo() : null;
        if (info != null && !TextUtils.isEmpty(info.getMessage())) {
            return info.getMessage();
        }
        return TextUtils.isEmpty(e.getMessage()) ? null : e.getMessage();
    }

    /** as above, with the text of fallbackResId when there is no message */
    public static String getErrorMessage(Context context, Throwable e, int fallbackResId) {
        String message = getErrorMessage(context, e);
        return TextUtils.isEmpty(message) && context != null ? context.getString(fallbackResId) : message;
    }
}
