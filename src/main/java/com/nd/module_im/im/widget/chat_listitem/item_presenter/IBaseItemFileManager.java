/*
 * Describes what a message item's file needs: its data, its layout, a retry on the failed icon,
 * starting and pausing the download, and ways to read the download state, the video cache and the
 * file on disk. Callers get the downloaded file and the download info as Observables.
 */
package com.nd.module_im.im.widget.chat_listitem.item_presenter;

import android.util.Pair;

import com.nd.android.sdp.common.photoviewpager.IGetVideoCache;
import com.nd.android.sdp.dm.pojo.IDownloadInfo;

import java.io.File;

import nd.sdp.android.im.sdk.im.file.ISDPFile;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;

/**
 * Drives the file of a message item: its upload while sending, its download when received.
 */
public interface IBaseItemFileManager {
    void setData(ISDPMessage message, ISDPFile file);

    void showLayout();

    void doOnFailedIconClicked();

    void download(boolean retry);

    void pauseDownload();

    void destroy();

    Observable<Pair<Boolean, IDownloadInfo>> getDownloadInfo();

    IGetVideoCache getVideoCache();

    Observable<Pair<Boolean, File>> getDiskFile();
}
