// Stand-in for the file-collection SDK: downloads the files of a shared space.
package com.nd.android.im.filecollection.sdk.transferer.download;

import android.content.Context;

import com.nd.android.im.filecollection.sdk.imcommon.domainModel.file.CommonFile;

import rx.Observable;

public interface IFileDownloader {
    /** downloads the file into its store folder, emitting its progress */
    Observable<DownloadProgress> download(Context context, CommonFile<?> file);

    /** the recorded state of the file's download, or null */
    DownloadProgress getProgress(Context context, CommonFile<?> file);
}
