// Stand-in for the download manager SDK: downloads a URL over HTTP to a file on a worker thread,
// keeps a record per URL (state, sizes, file, md5) and tells the registered listeners on the main
// thread; pause stops a running download.
package com.nd.android.sdp.dm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import com.nd.android.sdp.dm.observer.DownloadObserver;
import com.nd.android.sdp.dm.options.DownloadOptions;
import com.nd.android.sdp.dm.pojo.BaseDownloadInfo;
import com.nd.android.sdp.dm.pojo.IDownloadInfo;
import com.nd.android.sdp.dm.state.State;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import rx.Observable;

public enum DownloadManager {
    INSTANCE;

    public static final int ERROR_HTTP = 1;
    public static final int ERROR_IO = 2;

    private final OkHttpClient http = new OkHttpClient();
    private final Set<DownloadObserver.OnDownloadLisener> listeners = new CopyOnWriteArraySet<>();
    private final Map<String, BaseDownloadInfo> records = new ConcurrentHashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    public void registerDownloadListener(Context context, DownloadObserver.OnDownloadLisener listener) {
        listeners.add(listener);
    }

    public void unregisterDownloadListener(DownloadObserver.OnDownloadLisener listener) {
        listeners.remove(listener);
    }

    /** starts (or restarts) the download of url into the options' folder and file name */
    public void start(Context context, final String url, String md5, final DownloadOptions options) {
        final BaseDownloadInfo info = new BaseDownloadInfo();
        info.url = url;
        info.md5 = md5;
        info.filePath = new File(options.parentDirPath, options.fileName).getAbsolutePath();
        info.state = State.WAITING;
        records.put(url, info);
        new Thread(new Runnable() {
            @Override
            public void run() {
                download(info, options);
            }
        }, "dm-download").start();
    }

    private void download(final BaseDownloadInfo info, DownloadOptions options) {
        HttpUrl.Builder url = HttpUrl.parse(info.url).newBuilder();
        for (Map.Entry<String, String> p : options.urlParams.entrySet()) {
            url.addQueryParameter(p.getKey(), p.getValue());
        }
        File target = new File(info.filePath);
        target.getParentFile().mkdirs();
        long start = System.currentTimeMillis();
        try (Response response = http.newCall(new Request.Builder().url(url.build()).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                finish(info, State.ERROR, ERROR_HTTP);
                return;
            }
            info.state = State.DOWNLOADING;
            info.totalSize = response.body().contentLength();
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    if (info.state == State.PAUSING) {
                        finish(info, State.PAUSING, 0);
                        return;
                    }
                    out.write(buffer, 0, n);
                    info.currentSize += n;
                    final long done = info.currentSize;
                    final long total = info.totalSize;
                    final long speed = done * 1000 / Math.max(1, System.currentTimeMillis() - start);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            for (DownloadObserver.OnDownloadLisener l : listeners) {
                                l.onProgress(info.url, done, total);
                                if (l instanceof DownloadObserver.OnDownloadListenerEx) {
                                    ((DownloadObserver.OnDownloadListenerEx) l).onProgressWithSpeed(info.url, done, total, speed);
                                }
                            }
                        }
                    });
                }
            }
            if (info.totalSize < 0) {
                info.totalSize = info.currentSize;
            }
            finish(info, State.FINISHED, 0);
        } catch (Exception e) {
            if (options.logger != null) {
                options.logger.log(info.url, "download failed: " + e);
            }
            finish(info, State.ERROR, ERROR_IO);
        }
    }

    private void finish(final BaseDownloadInfo info, final State state, final int errorCode) {
        info.state = state;
        main.post(new Runnable() {
            @Override
            public void run() {
                for (DownloadObserver.OnDownloadLisener l : listeners) {
                    if (state == State.FINISHED) {
                        l.onComplete(info.url);
                    } else if (state == State.PAUSING) {
                        l.onPause(info.url);
                    } else {
                        l.onError(info.url, errorCode);
                    }
                }
            }
        });
    }

    /** stops a running download; its record keeps what was received */
    public void pause(Context context, String url) {
        BaseDownloadInfo info = records.get(url);
        if (info != null && (info.state == State.DOWNLOADING || info.state == State.WAITING)) {
            info.state = State.PAUSING;
        }
    }

    /** the record of url as the given record class, or null when there is none */
    public <T extends IDownloadInfo> T getDownloadInfo(Context context, Class<T> type, String url)
            throws IllegalAccessException, InstantiationException {
        BaseDownloadInfo info = url == null ? null : records.get(url);
        if (info == null) {
            return null;
        }
        T result = type.newInstance();
        if (result instanceof BaseDownloadInfo) {
            BaseDownloadInfo copy = (BaseDownloadInfo) result;
            copy.url = info.url;
            copy.md5 = info.md5;
            copy.filePath = info.filePath;
            copy.state = info.state;
            copy.currentSize = info.currentSize;
            copy.totalSize = info.totalSize;
        }
        return result;
    }

    /** the record of url (null when there is none), when subscribed */
    public <T extends IDownloadInfo> Observable<T> getDownloadInfoObs(final Context context, final Class<T> type, final String url) {
        return Observable.fromCallable(new Callable<T>() {
            @Override
            public T call() throws Exception {
                return getDownloadInfo(context, type, url);
            }
        });
    }

    /** the finished download with the md5: (true, file) when its file is there, else (false, null) */
    public Observable<Pair<Boolean, File>> getDownloadedFileObs(Context context, final String md5) {
        return Observable.fromCallable(new Callable<Pair<Boolean, File>>() {
            @Override
            public Pair<Boolean, File> call() {
                for (BaseDownloadInfo info : records.values()) {
                    if (md5 != null && md5.equals(info.md5) && info.state == State.FINISHED && new File(info.filePath).isFile()) {
                        return new Pair<>(true, new File(info.filePath));
                    }
                }
                return new Pair<Boolean, File>(false, null);
            }
        });
    }
}
