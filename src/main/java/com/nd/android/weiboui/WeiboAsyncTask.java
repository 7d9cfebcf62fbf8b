package com.nd.android.weiboui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.nd.android.weiboui.business.MicroblogManager;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * A weibo load off the main thread. Built with a message, it shows a waiting dialog while it runs;
 * built with a page cursor (maxId), it loads one page of PAGE_SIZE rows. Subclasses call
 * super.onPostExecute when their result is handled, which closes the dialog. A failure of the load
 * is kept in exception.
 */
public abstract class WeiboAsyncTask extends AsyncTask<Object, Void, Object> {
    protected DaoException exception;
    protected Context taskContext;
    protected long startTime;
    protected long maxId;
    protected int pageSize = MicroblogManager.PAGE_SIZE;
    private final int messageResId;
    private ProgressDialog dialog;

    public WeiboAsyncTask(Context context, int messageResId) {
        this.taskContext = context;
        this.messageResId = messageResId;
    }

    public WeiboAsyncTask(Context context, long maxId) {
        this.taskContext = context;
        this.maxId = maxId;
        this.messageResId = 0;
    }

    public static void executeTask(WeiboAsyncTask task, Void[] params) {
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Object[]) params);
    }

    @Override
    protected void onPreExecute() {
        startTime = TimeLogger.now();
        if (messageResId != 0 && taskContext instanceof Activity && !((Activity) taskContext).isFinishing()) {
            dialog = ProgressDialog.show(taskContext, null, taskContext.getString(messageResId), true, false);
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
