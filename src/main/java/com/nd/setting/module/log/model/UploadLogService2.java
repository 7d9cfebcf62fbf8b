/*
 * Both public calls do their work inside a RequestCommand and report through the CommandCallback
 * to the IUploadCallback given at construction. Names of files already sent are kept as a string
 * set in shared preferences, and continue mode uses that set to skip them. A run opens one
 * session, then uploads each file, files its feedback and marks it, strictly in that order. A file
 * is marked only after its feedback succeeds.
 */
package com.nd.setting.module.log.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;

import com.nd.setting.helper.cs.CsFeedBackInfo;
import com.nd.setting.helper.cs.CsInfo;
import com.nd.setting.helper.cs.CsSession;
import com.nd.setting.helper.cs.command.CsFbCommand;
import com.nd.setting.helper.cs.command.CsSessionCommand;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.content.model.Dentry;
import com.nd.smartcan.datatransfer.listener.IDataProcessListener;
import com.nd.smartcan.frame.command.CommandCallback;
import com.nd.smartcan.frame.command.RequestCommand;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;

/**
 * Uploads the app's log files (files/log): the latest one, or every one not uploaded yet. Each
 * upload opens a session on the log server (device info in, CS path and session out), stores the
 * file on the content service under that session and files it as feedback on the log server.
 */
public class UploadLogService2 {
    /**
     * Preferences file whose KEY_UPLOADED entry holds the names of log files already sent.
     */
    private static final String PREFS = "setting_upload_log";
    private static final String KEY_UPLOADED = "uploaded";

    private final IUploadCallback mCallback;
    private final Context mContext;

    public UploadLogService2(IUploadCallback callback) {
        mCallback = callback;
        // Keeps the application context rather than a caller's, so a long upload holds no
        // activity.
        mContext = AppFactory.instance().getApplicationContext();
    }

    public static File getLogDir(Context context) {
        return new File(context.getFilesDir(), "log");
    }

    /** looks for logs and reports whether there is a latest one */
    public void checkUpLoad() {
        new RequestCommand<Boolean>() {
            @Override
            public Boolean execute() {
                // True when the log folder holds at least one regular file; folders inside it are
                // ignored.
                return latestLog() != null;
            }
        }.post(new CommandCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean exists) {
                mCallback.onCheckCompleted(exists);
            }

            @Override
            public void onFail(Exception e) {
                mCallback.onFail(e);
            }
        });
    }

    /** uploads the latest log, or (isContinue) every log not uploaded yet */
    public void doUpLoadFile(final boolean isContinue) {
        // onStart is reported before the work is posted, so the caller sees it even if the run
        // fails at once.
        mCallback.onStart();
        new RequestCommand<Boolean>() {
            @Override
            public Boolean execute() throws Exception {
                // Without isContinue, only the newest file is sent, even if it was sent before.
                // With it, every unmarked file is sent in listFiles order.
                List<File> files = isContinue ? notUploadedLogs() : latestLogs();
                if (files.isEmpty()) {
                    // An empty list fails the run through onFail without opening a session.
                    throw new FileNotFoundException("no log to upload");
                }
                // One session serves the whole run, and its msg_id is copied into every file's
                // feedback.
                CsSession session = new CsSessionCommand(deviceInfo()).execute();
                for (File file : files) {
                    CsFeedBackInfo feedback = new CsFeedBackInfo();
                    feedback.msg_id = session.getMsg_id();
                    feedback.dentry_id = upload(file, session);
                    CsFeedBackInfo answer = new CsFbCommand(feedback).execute();
                    // A missing or unsuccessful answer stops the loop. With three files where the
                    // second fails, the first stays marked, and the second and third are sent
                    // again on the next continue run.
                    if (answer == null || !answer.success) {
                        throw new IOException(answer == null ? "no answer" : answer.msg);
                    }
                    // Marking comes after the feedback, so a file whose upload worked but whose
                    // feedback failed is sent again later.
                    markUploaded(file);
                }
                return true;
            }
        }.post(new CommandCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                mCallback.onSuccess();
            }

            @Override
            public void onFail(Exception e) {
                mCallback.onFail(e);
            }
        });
    }

    private File[] logs() {
        File[] files = getLogDir(mContext).listFiles();
        // listFiles gives null when the folder is missing, which becomes an empty array here.
        return files == null ? new File[0] : files;
    }

    private File latestLog() {
        File latest = null;
        for (File file : logs()) {
            // The comparison is strict, so among files with equal times the first one listed wins.
            if (file.isFile() && (latest == null || file.lastModified() > latest.lastModified())) {
                latest = file;
            }
        }
        return latest;
    }

    private List<File> latestLogs() {
        File latest = latestLog();
        return latest == null ? Collections.<File>emptyList() : Collections.singletonList(latest);
    }

    private List<File> notUploadedLogs() {
        Set<String> uploaded = prefs().getStringSet(KEY_UPLOADED, Collections.<String>emptySet());
        List<File> list = new ArrayList<>();
        for (File file : logs()) {
            if (file.isFile() && !uploaded.contains(file.getName())) {
                list.add(file);
            }
        }
        return list;
    }

    private void markUploaded(File file) {
        // The set returned by SharedPreferences must not be changed, so a copy is extended and
        // written back.
        Set<String> uploaded = new HashSet<>(prefs().getStringSet(KEY_UPLOADED, Collections.<String>emptySet()));
        uploaded.add(file.getName());
        prefs().edit().putStringSet(KEY_UPLOADED, uploaded).apply();
    }

    private SharedPreferences prefs() {
        return mContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private CsInfo deviceInfo() {
        CsInfo info = new CsInfo();
        // Each session gets a fresh random msg_id.
        info.msg_id = UUID.randomUUID().toString();
        // The imei field is filled with the Settings.Secure ANDROID_ID.
        info.imei = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        info.platform_type = "android";
        info.os_ver = Build.VERSION.RELEASE;
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm == null ? null : cm.getActiveNetworkInfo();
        // With no active network, the type is sent as an empty string.
        info.network_type = network == null ? "" : network.getTypeName();
        info.model = Build.MODEL;
        return info;
    }

    /** stores the file on the content service in the session's folder; returns its dentry id */
    private String upload(File file, CsSession session) throws Exception {
        // The latch and the one-slot array turn the listener callbacks into a blocking return. The
        // slot holds either the upload result or the exception.
        final CountDownLatch done = new CountDownLatch(1);
        final Object[] outcome = new Object[1];
        // A file name given by the session is used; otherwise the local file name is used.
        new Dentry.DentryBuilder().setName(session.getFile_name() == null ? file.getName() : session.getFile_name())
                .setPath(session.getPath()).build()
                .upload(file.getPath(), null, mContext, UUID.fromString(session.getSession()), new IDataProcessListener() {
                    @Override
                    public void onNotifyBeginExecute(String remoteUri, String localUri, boolean isDownload) {
                    }

                    @Override
                    public void onNotifyProgress(String remoteUri, String localUri, boolean isDownload, long current, long total) {
                        // Called on every progress step, so onUploading fires many times per file.
                        mCallback.onUploading();
                    }

                    @Override
                    public void onNotifyPostExecute(String remoteUri, String localUri, boolean isDownload, Object result) {
                        outcome[0] = result;
                        done.countDown();
                    }

                    @Override
                    public void onNotifyPostFail(String remoteUri, String localUri, boolean isDownload, Exception exception) {
                        outcome[0] = exception;
                        done.countDown();
                    }
                });
        // Waits with no timeout until one of the two post callbacks counts down.
        done.await();
        if (outcome[0] instanceof Exception) {
            throw (Exception) outcome[0];
        }
        // The result is read as Dentry JSON, and its dentry id goes into the feedback.
        return String.valueOf(JsonUtils.json2pojo(String.valueOf(outcome[0]), Dentry.class).getDentryId());
    }
}
