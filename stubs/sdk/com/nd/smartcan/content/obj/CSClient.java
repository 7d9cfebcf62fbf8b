// Stand-in for the content-service SDK's transfer client, over HTTP to the content service at
// CsManager's host: quick upload by MD5, upload and download as background tasks (progress to the
// task listener, then to the process listener), stop a task, download URLs. The service name goes
// along as a query parameter; tokens (IGetToken) are not checked by the service replacement.
package com.nd.smartcan.content.obj;

import android.net.Uri;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.smartcan.content.CsManager;
import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.base.bean.Dentry;
import com.nd.smartcan.content.obj.listener.IDownLoadProcessListener;
import com.nd.smartcan.content.obj.listener.IUploadProcessListener;
import com.nd.smartcan.core.restful.Status;
import com.nd.smartcan.datatransfer.listener.IDataProcessListener;
import com.nd.smartcan.frame.exception.DaoException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class CSClient {
    private static final OkHttpClient HTTP = new OkHttpClient();
    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    private static final ExecutorService WORKERS = Executors.newCachedThreadPool();
    private static final Map<String, Future<?>> TASKS = new ConcurrentHashMap<>();

    /** the dentry the service makes from bytes it already holds under that md5, or null when it holds none */
    public static Dentry tryQuickUploadByMd5(String serviceName, String md5, String remotePath, int priority,
                                             IUploadProcessListener listener, IGetToken token) throws Exception {
        HttpUrl url = uploadUrl(serviceName, remotePath).newBuilder().addQueryParameter("md5", md5).build();
        try (Response response = HTTP.newCall(new Request.Builder().url(url)
                .post(RequestBody.create(null, new byte[0])).build()).execute()) {
            String text = response.body() == null ? "" : response.body().string();
            if (response.code() == 400) {
                return null;
            }
            if (!response.isSuccessful()) {
                throw new DaoException(new Status(response.code()), text, null);
            }
            return MAPPER.readValue(text, Dentry.class);
        }
    }

    /** uploads a local file to remotePath; returns the task id */
    public static String upload(String serviceName, final String localPath, String remotePath, String session, int priority,
                                final IUploadProcessListener listener, final IDataProcessListener taskListener, IGetToken token) {
        final String remote = uploadUrl(serviceName, remotePath).toString();
        return start(new Transfer(remote, localPath, false, listener, taskListener) {
            @Override
            Object run() throws IOException, DaoException {
                File file = new File(localPath);
                if (!file.isFile()) {
                    throw new IOException("no file " + localPath);
                }
                try (Response response = HTTP.newCall(new Request.Builder().url(remote)
                        .post(RequestBody.create(MediaType.parse("application/octet-stream"), file)).build()).execute()) {
                    String text = response.body() == null ? "" : response.body().string();
                    if (!response.isSuccessful()) {
                        throw new DaoException(new Status(response.code()), text, null);
                    }
                    progress(file.length(), file.length());
                    return MAPPER.readValue(text, Dentry.class);
                }
            }
        });
    }

    /** downloads a dentry into localPath; returns the task id */
    public static String downloadById(String serviceName, UUID dentryId, final String localPath, String session, int size,
                                      IDownLoadProcessListener listener, IDataProcessListener taskListener, IGetToken token) {
        final String remote = getDownloadUrlByDentryId(serviceName, dentryId.toString(), size, null, token);
        return start(new Transfer(remote, localPath, true, listener, taskListener) {
            @Override
            Object run() throws IOException, DaoException {
                try (Response response = HTTP.newCall(new Request.Builder().url(remote).get().build()).execute()) {
                    if (!response.isSuccessful() || response.body() == null) {
                        throw new DaoException(new Status(response.code()), "download failed", null);
                    }
                    long total = response.body().contentLength();
                    long done = 0;
                    File file = new File(localPath);
                    if (file.getParentFile() != null) {
                        file.getParentFile().mkdirs();
                    }
                    try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            if (Thread.currentThread().isInterrupted()) {
                                throw new IOException("stopped");
                            }
                            out.write(buffer, 0, n);
                            done += n;
                            progress(done, total < 0 ? done : total);
                        }
                    }
                    return localPath;
                }
            }
        });
    }

    /** stops a running task; false when it is not running */
    public static boolean stop(String taskId) {
        Future<?> task = TASKS.remove(taskId);
        return task != null && task.cancel(true);
    }

    public static String getDownloadUrlByDentryId(String serviceName, String dentryId, int size, String ext, IGetToken token) {
        String url = CsManager.getDownCsUrlByRangeDen(dentryId) + "&serviceName=" + Uri.encode(serviceName == null ? "" : serviceName);
        return size > 0 ? url + "&size=" + size : url;
    }

    private static HttpUrl uploadUrl(String serviceName, String remotePath) {
        int slash = remotePath == null ? -1 : remotePath.lastIndexOf('/');
        return HttpUrl.parse(CsManager.getHost() + "v0.1/upload").newBuilder()
                .addQueryParameter("serviceName", serviceName == null ? "" : serviceName)
                .addQueryParameter("path", remotePath == null ? "" : remotePath)
                .addQueryParameter("name", slash < 0 ? String.valueOf(remotePath) : remotePath.substring(slash + 1)).build();
    }

    private static String start(final Transfer transfer) {
        final String taskId = UUID.randomUUID().toString();
        TASKS.put(taskId, WORKERS.submit(new Runnable() {
            @Override
            public void run() {
                transfer.execute(taskId);
            }
        }));
        return taskId;
    }

    private abstract static class Transfer {
        private final String remote;
        private final String local;
        private final boolean download;
        private final IDataProcessListener[] listeners;

        Transfer(String remote, String local, boolean download, IDataProcessListener listener, IDataProcessListener taskListener) {
            this.remote = remote;
            this.local = local;
            this.download = download;
            this.listeners = new IDataProcessListener[]{taskListener, listener};
        }

        abstract Object run() throws IOException, DaoException;

        void progress(long current, long total) {
            for (IDataProcessListener l : listeners) {
                if (l != null) {
                    l.onNotifyProgress(remote, local, download, current, total);
                }
            }
        }

        void execute(String taskId) {
            for (IDataProcessListener l : listeners) {
                if (l != null) {
                    l.onNotifyBeginExecute(remote, local, download);
                }
            }
            try {
                Object result = run();
                TASKS.remove(taskId);
                for (IDataProcessListener l : listeners) {
                    if (l != null) {
                        l.onNotifyPostExecute(remote, local, download, result);
                    }
                }
            } catch (Exception e) {
                TASKS.remove(taskId);
                for (IDataProcessListener l : listeners) {
                    if (l != null) {
                        l.onNotifyPostFail(remote, local, download, e);
                    }
                }
            }
        }
    }
}
