package com.nd.android.weiboui;

import android.content.Context;
import android.text.TextUtils;

import com.nd.smartcan.frame.exception.DaoException;

/**
 * The message shown for a failed weibo call: the server's message when it gave one, else a general
 * failure.
 */
public final class ErrorMessageHelper {
    private ErrorMessageHelper() {
    }

    public static String getMessage(Context context, Exception e) {
        if (e instanceof DaoException && ((DaoException) e).getExtraErrorInfo() != null
                && !TextUtils.isEmpty(((DaoException) e).getExtraErrorInfo().getMessage())) {
            return ((DaoException) e).getExtraErrorInfo().getMessage();
        }
        return context.getString(R.string.weibo_load_fail);
    }
}
