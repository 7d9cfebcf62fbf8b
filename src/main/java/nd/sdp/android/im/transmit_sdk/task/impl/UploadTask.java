/*
 * Uploads one local file to the content service on its own thread and publishes each step as a
 * snapshot through a replaying stream. submit checks the file, registers the task with
 * TransmitManager and starts run. run fetches a token, tries a quick upload by md5 when one is
 * given, otherwise posts the whole file, parses the answer as a Dentry, runs the after-upload
 * hook, and ends the stream. The builder fills the package-private fields before submit, and run
 * reads them on the upload thread.
 */
package nd.sdp.android.im.transmit_sdk.task.impl;

import android.text.TextUtils;

import com.nd.smartcan.content.CsManager;
import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.base.authorize.TokenInfo;
import com.nd.smartcan.content.base.bean.Dentry;
import com.nd.smartcan.core.restful.ClientResourceUtils;

import java.io.File;
import java.util.UUID;

import nd.sdp.android.im.transmit_sdk.TransmitManager;
import nd.sdp.android.im.transmit_sdk.common.enumConst.TransmitStatus;
import nd.sdp.android.im.transmit_sdk.task.enumConst.TaskStatus;
import nd.sdp.android.im.transmit_sdk.task.interfaces.IDoAfterTransmit;
import nd.sdp.android.im.transmit_sdk.task.interfaces.data.IUploadTaskInfo;
import nd.sdp.android.im.transmit_sdk.task.interfaces.data.TaskBean;
import nd.sdp.android.im.transmit_sdk.task.interfaces.task.IUploadTask;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import rx.subjects.ReplaySubject;

/**
 * Uploads a file to the content service: gets an upload token, tries a quick upload by md5, else
 * posts the bytes, then runs the after-upload work; reports each step.
 */
public class UploadTask implements IUploadTask, Runnable {
    private static final OkHttpClient HTTP = new OkHttpClient();

    final String serviceName;
    String localPath;
    String remotePath;
    IGetToken tokenGetter;
    String md5;
    String group;
    IDoAfterTransmit doAfter;
    boolean isPublic;

    private final String taskId = UUID.randomUUID().toString();
    /**
     * Replays every snapshot to each subscriber, so observers that subscribe after submit, or
     * after the upload ends, still see the whole sequence down to completion.
     */
    private final ReplaySubject<IUploadTaskInfo> subject = ReplaySubject.create();

    UploadTask(String serviceName) {
        this.serviceName = serviceName;
    }

    @Override
    public String getTaskId() {
        return taskId;
    }

    public String getGroup() {
        return group;
    }

    @Override
    public TaskBean<IUploadTaskInfo> getBean() {
        return new TaskBean<>(subject.asObservable());
    }

    @Override
    public String submit() throws Exception {
        // Fails on the caller's thread, before the task is cached or any snapshot is sent, when
        // the path is empty or is not a regular file, such as a directory.
        if (TextUtils.isEmpty(localPath) || !new File(localPath).isFile()) {
            throw new IllegalArgumentException("no file to upload: " + localPath);
        }
        // Cached before the thread starts, so a query by the returned id can find the task at
        // once.
        TransmitManager.cacheTask(this);
        Thread thread = new Thread(this, "im-upload-" + taskId);
        thread.start();
        return taskId;
    }

    private void report(TaskStatus status, TransmitStatus transmitStatus, long done, long total, Object resp, Throwable error) {
        subject.onNext(new Info(status, transmitStatus, done, total, resp, error));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        File file = new File(localPath);
        long total = file.length();
        // total is read once here; a file that no longer exists by now gives 0.
        report(TaskStatus.TASK_START, TransmitStatus.WAIT, 0, total, null, null);
        try {
            // Without a token getter the request carries no token parameter; a getter that throws
            // ends in TASK_FAIL through the catch below.
            TokenInfo token = tokenGetter == null ? null
                    : tokenGetter.getToken(IGetToken.TokenType.UPLOAD_NORMAL, remotePath, null, null);
            // Splits remotePath at its last slash: "docs/a/pic.png" gives path "docs/a" and name
            // "pic.png"; a null path, or one with no slash, gives path "" and the local file's
            // name.
            int slash = remotePath == null ? -1 : remotePath.lastIndexOf('/');
            HttpUrl.Builder url = HttpUrl.parse(CsManager.getHost() + "v0.1/upload").newBuilder()
                    .addQueryParameter("path", slash < 0 ? "" : remotePath.substring(0, slash))
                    .addQueryParameter("name", slash < 0 ? file.getName() : remotePath.substring(slash + 1))
                    .addQueryParameter("scope", isPublic ? "1" : "0");
            if (token != null && token.token != null) {
                url.addQueryParameter("token", token.token);
            }
            String answer = null;
            if (!TextUtils.isEmpty(md5)) {
                // Quick upload: the same query plus md5 with an empty body; a refusal returns null
                // and falls through to the full upload, but a network error goes to the catch and
                // fails the task.
                answer = post(url.build().newBuilder().addQueryParameter("md5", md5).build(), RequestBody.create(null, new byte[0]));
            }
            if (answer == null) {
                // The only progress snapshot, at 0 bytes; no byte counts are reported while the
                // body is sent.
                report(TaskStatus.TASK_PROGRESS, TransmitStatus.TRANSMITTING, 0, total, null, null);
                answer = post(url.build(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
                if (answer == null) {
                    throw new IllegalStateException("content service refused the upload");
                }
            }
            report(TaskStatus.TASK_FINISH, TransmitStatus.TRANSMITTING, total, total, null, null);
            Dentry dentry = ClientResourceUtils.stringToObj(answer, Dentry.class);
            if (doAfter != null) {
                doAfter.doAfterTransmit(dentry);
                // Sent only when a hook is set and returns normally; its return value is ignored,
                // and a hook that throws fails the task instead.
                report(TaskStatus.TASK_REGISTER_FINISH, TransmitStatus.TRANSMITTING, total, total, null, null);
            }
            report(TaskStatus.TASK_SUCCESS, TransmitStatus.SUCCESS, total, total, dentry, null);
        } catch (Exception e) {
            // A failure reports 0 bytes done, whatever had already been sent.
            report(TaskStatus.TASK_FAIL, TransmitStatus.FAIL, 0, total, null, e);
        }
        // Reached after success and after any caught failure, so subscribers see the stream end.
        subject.onCompleted();
    }

    /** the answer text, or null when the service refuses (e.g. a quick upload of unknown bytes) */
    private static String post(HttpUrl url, RequestBody body) throws java.io.IOException {
        // try-with-resources closes the response; any status outside 2xx gives null, while I/O
        // failures propagate to the catch in run.
        try (Response response = HTTP.newCall(new Request.Builder().url(url).post(body).build()).execute()) {
            String text = response.body() == null ? "" : response.body().string();
            return response.isSuccessful() ? text : null;
        }
    }

    /**
     * Immutable snapshot; as an inner class it reads taskId and localPath from the enclosing task.
     */
    private final class Info implements IUploadTaskInfo {
        private final TaskStatus status;
        private final TransmitStatus transmitStatus;
        private final long done;
        private final long total;
        private final Object resp;
        private final Throwable error;

        Info(TaskStatus status, TransmitStatus transmitStatus, long done, long total, Object resp, Throwable error) {
            this.status = status;
            this.transmitStatus = transmitStatus;
            this.done = done;
            this.total = total;
            this.resp = resp;
            this.error = error;
        }

        @Override
        public String getTaskId() {
            return taskId;
        }

        @Override
        public TaskStatus getTaskStatus() {
            return status;
        }

        @Override
        public TransmitStatus getTransmitStatus() {
            return transmitStatus;
        }

        @Override
        public long getTransmitBytes() {
            return done;
        }

        @Override
        public long getTotalBytes() {
            return total;
        }

        @Override
        public long getProgress() {
            return done;
        }

        @Override
        public long getTotal() {
            return total;
        }

        @Override
        public String getLocalPath() {
            return localPath;
        }

        @Override
        public String getErrorMsg() {
            // An error with no message yields the text "null", not a null string.
            return error == null ? null : String.valueOf(error.getMessage());
        }

        @Override
        public Throwable getError() {
            return error;
        }

        @Override
        public Object getRespData() {
            return resp;
        }
    }
}
