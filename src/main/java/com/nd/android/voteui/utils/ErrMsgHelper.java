package com.nd.android.voteui.utils;

import android.content.Context;
import android.text.TextUtils;

import com.nd.android.voteui.R;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * The message shown for a failed vote call: the server's message when it gave one, else a
 * network error.
 */
public final class ErrMsgHelper {
    private ErrMsgHelper() {
    }

    public static String getDaoExceptionErrMsg(Context context, DaoException e) {
        if (e != null && e.getExtraErrorInfo() != null && !TextUtils.isEmpty(e.getExtraErrorInfo().getMessage())) {
            return e.getExtraErrorInfo().getMessage();
        }
        return context.getString(R.string.vote_err_network);
    }
}
