// Stand-in for the file-collection SDK's downloader: asks the file for its download token (a
// TokenInfo is sent as the "token" parameter), fetches its download URL over HTTP into
// getStoreFolder()/getStoreName(), and records the progress in the transmit store.
package com.nd.android.im.filecollection.sdk.transferer.download;

import android.content.Context;

import com.nd.android.im.filecollection.sdk.imcommon.basicService.storage.db.ITransmitDbService;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.file.CommonFile;
import com.nd.smartcan.content.base.authorize.TokenInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import rx.Observable;
import rx.Subscriber;

public class FileDownloader implements IFileDownloader {
    private static final OkHttpClient HTTP = new OkHttpClient();
    private final ITransmitDbService transmitDb;

    public FileDownloader(ITransmitDbService transmitDb) {
        this.transmitDb = transmitDb;
    }

    @Override
    public Observable<DownloadProgress> download(final Context context, final CommonFile<?> file) {
        return file.getDownloadAuthInfoObservable().first().flatMap(auth -> Observable.create(
                (Observable.OnSubscribe<DownloadProgress>) subscriber -> fetch(file, auth, subscriber)));
    }

    private void fetch(CommonFile<?> file, Object auth, Subscriber<? super DownloadProgress> subscriber) {
        File target = new File(file.getStoreFolder(), file.getStoreName());
        String dentryId = file.getDentryID();
        try {
            HttpUrl url = HttpUrl.parse(file.getDownloadUrl());
            if (url == null) {
                throw new IOException("no download url for " + file.getName());
            }
            if (auth instanceof TokenInfo) {
                url = url.newBuilder().addQueryParameter("token", ((TokenInfo) auth).token).build();
            }
            try (Response response = HTTP.newCall(new Request.Builder().url(url).build()).execute()) {
                if (!response.isSuccessful() || response.body() == null) {
                    throw new IOException("download failed: " + response.code());
                }
                long total = response.body().contentLength();
                long done = 0;
                target.getParentFile().mkdirs();
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        subscriber.onNext(record(dentryId, new DownloadProgress(DownloadProgress.STATE_DOWNLOADING, done, total, target.getPath())));
                    }
                }
                subscriber.onNext(record(dentryId, new DownloadProgress(DownloadProgress.STATE_FINISHED, done, done, target.getPath())));
                subscriber.onCompleted();
            }
        } catch (IOException e) {
            record(dentryId, new DownloadProgress(DownloadProgress.STATE_FAILED, 0, 0, target.getPath()));
            subscriber.onError(e);
        }
    }

    private DownloadProgress record(String dentryId, DownloadProgress progress) {
        transmitDb.saveProgress(dentryId, progress);
        return progress;
    }

    @Override
    public DownloadProgress getProgress(Context context, CommonFile<?> file) {
        return transmitDb.getProgress(file.getDentryID());
    }
}
