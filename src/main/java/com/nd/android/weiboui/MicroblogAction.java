package com.nd.android.weiboui;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.utils.common.ToastUtils;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * A footer action on a microblog (favourite, follow, share): its call runs on a background thread;
 * on the main thread onFinished follows a success and a toast a failure. notifyChanged tells the
 * other screens.
 */
public abstract class MicroblogAction {
    private final Handler main = new Handler(Looper.getMainLooper());

    /** the call, off the main thread; it changes info */
    protected abstract void run(Activity activity, MicroblogInfoExt info) throws DaoException;

    public abstract void onFinished();

    public abstract void notifyChanged(Context context);

    public void execute(final Activity activity, final MicroblogInfoExt info) {
        new Thread() {
            @Override
            public void run() {
                DaoException error = null;
                try {
                    MicroblogAction.this.run(activity, info);
                } catch (DaoException e) {
                    error = e;
                }
                final DaoException failure = error;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (failure == null) {
                            onFinished();
                        } else {
                            ToastUtils.showMessage(activity, ErrorMessageHelper.getMessage(activity, failure));
                        }
                    }
                });
            }
        }.start();
    }
}
