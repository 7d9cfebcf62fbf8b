// Stand-in for the maker's frame library: runs a RequestCommand on AsyncTask's background executor
// and reports its result or failure on the main thread.
package com.nd.smartcan.frame.command;

import android.os.AsyncTask;

public class CommandHandler {
    public static <T> void postCommand(final RequestCommand<T> command, final CommandCallback<T> callback) {
        new AsyncTask<Void, Void, Object[]>() {
            @Override
            protected Object[] doInBackground(Void... voids) {
                try {
                    return new Object[]{command.execute(), null};
                } catch (Exception e) {
                    return new Object[]{null, e};
                }
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void onPostExecute(Object[] result) {
                if (callback == null) {
                    return;
                }
                if (result[1] != null) {
                    callback.onFail((Exception) result[1]);
                } else {
                    callback.onSuccess((T) result[0]);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
