/*
 * Drives the file-transfer footer of one chat list item, showing upload or download state for a
 * message's file. setData binds the message and file, turns the file's URL into a download URL and
 * registers a download listener; showLayout then picks upload or download views from the message
 * status. Upload progress comes from a cached transmit task found through the message's
 * "taskId_upload" extra. Download state comes from DownloadManager, both through the listener
 * (filtered by mDownloadUrl) and through getDownloadInfo queries. setData must run before the
 * other methods, since they read mMessage, mISDPFile and mDownloadUrl; destroy releases the
 * listener and every subscription.
 */
package com.nd.module_im.im.widget.chat_listitem.item_presenter.impl;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.widget.Toast;

import com.nd.android.sdp.common.photoviewpager.IGetVideoCache;
import com.nd.android.sdp.dm.DownloadManager;
import com.nd.android.sdp.dm.observer.DownloadObserver;
import com.nd.android.sdp.dm.options.DownloadOptionsBuilder;
import com.nd.android.sdp.dm.pojo.BaseDownloadInfo;
import com.nd.android.sdp.dm.pojo.IDownloadInfo;
import com.nd.android.sdp.dm.state.State;
import com.nd.module_im.common.helper.IMDownloadLogger;
import com.nd.module_im.im.util.DownloadOptionsHelper;
import com.nd.module_im.im.util.ExceptionUtils;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.IBaseItemFileManager;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.itemStragedy.BaseFileHelpReceiveStragedy;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.itemStragedy.BaseFileHelpSendStragedy;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.itemStragedy.IBaseFileHelperStragedy;
import com.nd.module_im.viewInterface.chat.display.IDownloadDisplay;
import com.nd.module_im.viewInterface.chat.display.IUploadDisplay;
import com.nd.sdp.im.common.utils.ParamUtils;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;
import com.nd.sdp.im.common.utils.storage.FileUtils;
import com.nd.smartcan.content.base.authorize.TokenInfo;
import com.nd.smartcan.content.obj.CSClient;

import hugo.weaving.DebugLog;

import java.io.File;
import java.util.UUID;

import nd.sdp.android.im.core.IMSDKGlobalVariable;
import nd.sdp.android.im.core.im.imUtils.FilePathManager;
import nd.sdp.android.im.core.utils.NetWorkUtils;
import nd.sdp.android.im.sdk.exception.IMException;
import nd.sdp.android.im.sdk.fileTransmit.TokenProvider;
import nd.sdp.android.im.sdk.im.enumConst.MessageStatus;
import nd.sdp.android.im.sdk.im.file.ISDPFile;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.transmit_sdk.TransmitManager;
import nd.sdp.android.im.transmit_sdk.common.enumConst.TransmitStatus;
import nd.sdp.android.im.transmit_sdk.task.interfaces.data.ITransmitTaskInfo;
import nd.sdp.android.im.transmit_sdk.task.interfaces.data.IUploadTaskInfo;
import nd.sdp.android.im.transmit_sdk.task.interfaces.task.IAsyncTask;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

/**
 * Renders transfer states into the two display interfaces. Failure-icon clicks are handed to the
 * strategy chosen at construction.
 */
public class BaseItemFileManager implements IBaseItemFileManager {
    /**
     * Message extra key under which startDownload records the download URL, after the token
     * arrives and before the download manager is started.
     */
    public static final String KEY_URL = "BaseItemFileManager_downloadUrl";
    /**
     * Message extra key read by showLayoutByMessageState: a SEND_SUCCESS message whose value
     * equals "notExist" (ignoring case) gets the download layout instead of the upload-success
     * layout.
     */
    public static final String KEY_FILE_STATUS = "BaseItemFileManager_FILE_STATUS";

    private static final String TAG = "BaseItemFileManager";
    /**
     * Used for toasts, the network check and every DownloadManager call; set once in the
     * constructor.
     */
    Context mContext;

    /**
     * 下载地址
     */
    String mDownloadUrl;

    /**
     * Bound by setData; null until then, so showLayout and the download paths must not run
     * earlier.
     */
    ISDPMessage mMessage;

    private ISDPFile mISDPFile;

    private IDownloadDisplay mDownloadDisplay;
    private IUploadDisplay mUploadDisplay;
    /**
     * Send or receive variant picked by the constructor's isSend flag; setData passes it each new
     * message.
     */
    private IBaseFileHelperStragedy mStragedy;
    /**
     * Read from the message extra "taskId_upload" in setData. When it is empty, showUploadLayout
     * shows a fixed 0-of-1 progress instead of following a task.
     */
    private String mUploadTaskId;
    /**
     * Collects the download-side and token subscriptions so destroy can drop them all at once.
     */
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();
    /**
     * The one live upload-progress subscription; showUploadLayout unsubscribes the previous one
     * before creating another, so at most one task observer runs.
     */
    private Subscription mUploadInfoSubs;

    /**
     * Each argument goes through ParamUtils.checkNotNull with a message naming it. The send
     * strategy gets only the context, while the receive strategy gets this manager so it can call
     * back into it.
     */
    public BaseItemFileManager(Context ctx,
                               IDownloadDisplay downloadDisplay,
                               IUploadDisplay uploadDisplay,
                               boolean isSend) {
        mContext = ParamUtils.checkNotNull(ctx, "Context == null");
        mDownloadDisplay = ParamUtils.checkNotNull(downloadDisplay, "IDownloadDisplay ==  null");
        mUploadDisplay = ParamUtils.checkNotNull(uploadDisplay, "IUploadDisplay ==  null");
        if (isSend) {
            mStragedy = new BaseFileHelpSendStragedy(mContext);
        } else {
            mStragedy = new BaseFileHelpReceiveStragedy(this);
        }
    }

    /**
     * Message and file are stored before initDownloadUrl runs because it and getServiceName read
     * both. The listener is registered only after mDownloadUrl is set, so its URL filter already
     * has a value when callbacks arrive.
     */
    @Override
    public void setData(ISDPMessage msg, ISDPFile ISDPFile) {
        mMessage = ParamUtils.checkNotNull(msg, "ISDPMessage == null");
        mISDPFile = ParamUtils.checkNotNull(ISDPFile, "ISDPFile == null");
        mDownloadUrl = this.initDownloadUrl();
        mUploadTaskId = mMessage.getExtraValue("taskId_upload");
        mStragedy.setMessage(mMessage);
        DownloadManager.INSTANCE.registerDownloadListener(mContext, mOnDownloadListener);
    }

    /**
     * Treats the file's URL as a dentry id and resolves it through CSClient with the
     * conversation's service name. Any exception is printed and the empty default is returned;
     * then no listener callback matches this item.
     */
    private String initDownloadUrl() {
        String downloadUrl = "";
        if ((mISDPFile != null) && !TextUtils.isEmpty(mISDPFile.getUrl())) {
            try {
                downloadUrl = CSClient.getDownloadUrlByDentryId(getServiceName(),
                                                                mISDPFile.getUrl(),
                                                                0,
                                                                null,
                                                                null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return downloadUrl;
    }

    /**
     * Resolved per conversation id and file type, so both mMessage and mISDPFile must be set.
     */
    private String getServiceName() {
        return ConversationServiceNameManager.INSTANCE.getServiceName(mMessage.getConversationId(),
                                                                      mISDPFile.getFileType());
    }

    @Override
    public void doOnFailedIconClicked() {
        mStragedy.failedIconClick();
    }

    @Override
    public void showLayout() {
        showLayoutByMessageState(mMessage);
    }

    @DebugLog
    private void showLayoutByMessageState(ISDPMessage msg) {
        MessageStatus status = msg.getStatus();

        switch (status) {
            case SEND_SUCCESS:
                // Example: SEND_SUCCESS with the extra "NOTEXIST" shows the download layout.
                // SEND_SUCCESS with no extra shows upload success with a null local path.
                String fileStatus = msg.getExtraValue(KEY_FILE_STATUS);
                // 文件不存在，显示下载布局
                if (!TextUtils.isEmpty(fileStatus) && fileStatus.equalsIgnoreCase("notExist")) {
                    showDownloadLayout();
                } else {
                    showUploadSuccessLayout(null);
                }
                break;

            // 发送失败或被拒绝
            case SEND_FAIL:
            case SEND_FORBIDDEN:
                showUploadFailLayout(null);
                break;
            case SEND_SENDING:
                // 发送中
                showUploadLayout();
                break;
            case RECEIVED:
                // A received message sent by this user is shown as already uploaded rather than
                // offering a download.
                if (mMessage.isFromSelf()) {
                    showUploadSuccessLayout(null);
                } else {
                    showDownloadLayout();
                }
                break;
            // Any other status throws, so a status value not listed here makes showLayout fail.
            default:
                throw new IllegalStateException("illegal message status");
        }
    }

    @DebugLog
    private void showUploadingLayout(long hasBeenTransmited, long total) {
        mUploadDisplay.showUploading(hasBeenTransmited, total);
    }

    @DebugLog
    final void showUploadFailLayout(Throwable throwable) {
        String msg = ExceptionUtils.getDisplayMessage(mContext, throwable);
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
        }
        mUploadDisplay.showUploadFail();
    }

    @DebugLog
    private void showUploadSuccessLayout(String localPath) {
        mUploadDisplay.showUploadSuccess(localPath); // 更新为上传完毕Footer
    }

    @DebugLog
    private void showUploadLayout() {
        if (TextUtils.isEmpty(mUploadTaskId)) {
            showUploadingLayout(0, 1);
        } else {
            if (mUploadInfoSubs != null) {
                mUploadInfoSubs.unsubscribe();
            }
            IAsyncTask<ITransmitTaskInfo> queryTask = TransmitManager.queryBuilder()
                                                                     .byTaskId(mUploadTaskId)
                                                                     .queryCachedTask();
            if (queryTask != null) {
                initSub(queryTask.getBean().asObservable());
            }
        }
    }

    /**
     * Every emitted task info is cast to IUploadTaskInfo and rendered. A failed cast or render
     * error is caught and logged, so later emissions still arrive. Stream errors and completion
     * are only logged and leave the display unchanged.
     */
    private void initSub(Observable<ITransmitTaskInfo> ob) {
        mUploadInfoSubs = ob.compose(RxJavaUtils.applyDefaultSchedulers())
                            .subscribe(new Action1<ITransmitTaskInfo>() {
                                           @Override
                                           public void call(ITransmitTaskInfo uploadInfo) {
                                               try {
                                                   showUploadLayoutByTransmitInfo((IUploadTaskInfo) uploadInfo);
                                               } catch (Exception e) {
                                                   Log.e(TAG,
                                                           "error to transform ITransmitTaskInfo to IUploadTaskInfo.");
                                               }
                                           }
                                       },
                                       new Action1<Throwable>() {
                                           @Override
                                           public void call(Throwable e) {
                                               Log.e(TAG, "something wrong.", e);
                                           }
                                       },
                                       new Action0() {
                                           @Override
                                           public void call() {
                                               Log.d(TAG, "check transmit info subscription end.");
                                           }
                                       });
    }

    @DebugLog
    final void showUploadLayoutByTransmitInfo(IUploadTaskInfo uploadInfo) {
        if (uploadInfo == null) {
            showUploadFailLayout(null);
        } else {
            TransmitStatus s = uploadInfo.getTransmitStatus();
            switch (s) {
                case TRANSMITTING:
                case WAIT:
                    showUploadingLayout(uploadInfo.getProgress(), uploadInfo.getTotal());
                    break;
                case SUCCESS:
                    if (MessageStatus.SEND_SUCCESS == mMessage.getStatus()) {
                        showUploadSuccessLayout(uploadInfo.getLocalPath());
                    } else {
                        showUploadingLayout(uploadInfo.getProgress(), uploadInfo.getTotal());
                    }
                    break;
                case FAIL:
                    showUploadFailLayout(uploadInfo.getError());
                    break;
                default:
                    showUploadFailLayout(uploadInfo.getError());
                    break;
            }
        }
    }

    @DebugLog
    private void showDownloadLayout() {
        mCompositeSubscription.add(getDownloadInfo().compose(RxJavaUtils.applyDefaultSchedulers())
                                                    .subscribe(new Action1<Pair<Boolean, IDownloadInfo>>() {
                                                                   @Override
                                                                   public void call(Pair<Boolean,
                                                                           IDownloadInfo> pair) {
                                                                       if (pair.first) {
                                                                           showLayoutByDownloadState(pair.second);
                                                                       } else {
                                                                           showDownloadPrepareLayout();
                                                                       }
                                                                   }
                                                               },
                                                                   new Action1<Throwable>() {
                                                                       @Override
                                                                       public void call(Throwable throwable) {
                                                                           showDownloadPrepareLayout();
                                                                       }
                                                                   }));
    }

    @DebugLog
    final void showLayoutByDownloadState(IDownloadInfo downloadInfo) {
        ParamUtils.checkNotNull(downloadInfo, "info == null.");
        State state = downloadInfo.getState();
        switch (state) {
            case CANCEL:
                showDownloadPrepareLayout();
                break;
            case DOWNLOADING:
                showDownloadingLayout(downloadInfo.getCurrentSize(), downloadInfo.getTotalSize(), 0);
                break;
            case PAUSING:
                showDownloadPauseLayoutSync(downloadInfo);
                break;
            case ERROR:
                showDownloadFailedLayout();
                break;
            case FINISHED:
                // A FINISHED record is trusted only if its file still exists. Example: a record
                // whose file was deleted shows the prepare layout again, so the user can download
                // anew.
                File targetFile = FileUtils.getFileByPath(downloadInfo.getFilePath());
                if (FileUtils.isFileExist(targetFile)) {
                    showDownloadSuccessLayout(targetFile);
                } else {
                    showDownloadPrepareLayout();
                }
                break;
            default:
                break;
        }
    }

    @DebugLog
    final void showDownloadPauseLayoutAsync() {
        mCompositeSubscription.add(getDownloadInfo().compose(RxJavaUtils.applyDefaultSchedulers())
                                                    .subscribe(new Action1<Pair<Boolean, IDownloadInfo>>() {
                                                                   @Override
                                                                   public void call(Pair<Boolean,
                                                                           IDownloadInfo> pair) {
                                                                       if (pair.first) {
                                                                           mDownloadDisplay.showDownloadPause(pair.second);
                                                                       }
                                                                   }
                                                               },
                                                                   new Action1<Throwable>() {
                                                                       @Override
                                                                       public void call(Throwable throwable) {
                                                                           Log.e(TAG, "showDownloadPauseLayout error.");
                                                                       }
                                                                   }));
    }

    @DebugLog
    final void showDownloadSuccessLayoutAsync() {
        mCompositeSubscription.add(getDownloadedFile().compose(RxJavaUtils.applyDefaultSchedulers())
                                                      .subscribe(new Action1<Pair<Boolean, File>>() {
                                                                 @Override
                                                                 public void call(Pair<Boolean,
                                                                         File> pair) {
                                                                     if (pair.first) {
                                                                         showDownloadSuccessLayout(pair.second);
                                                                     }
                                                                 }
                                                             },
                                                                 new Action1<Throwable>() {
                                                                     @Override
                                                                     public void call(Throwable throwable) {
                                                                         Log.e(TAG, "download info not found.");
                                                                     }
                                                                 }));
    }

    @DebugLog
    final void showDownloadPauseLayoutSync(IDownloadInfo downloadInfo) {
        mDownloadDisplay.showDownloadPause(downloadInfo);
    }

    @DebugLog
    final void showDownloadFailedLayout() {
        mDownloadDisplay.showDownloadFailed();
    }

    @DebugLog
    final void showDownloadingLayout(long cur, long total, long speedPerSecond) {
        mDownloadDisplay.showDownloading(cur, total, speedPerSecond);
    }

    @DebugLog
    final void showDownloadPrepareLayout() {
        mDownloadDisplay.showDownloadPrepare();
    }

    @DebugLog
    final void showDownloadSuccessLayout(File file) {
        mDownloadDisplay.showDownloadSuccess(file);
    }

    @Override
    public void download(boolean retry) {
        if (retry && (!NetWorkUtils.isNetworkAvaiable(mContext))) {
            mCompositeSubscription.add(getDownloadedFile().compose(RxJavaUtils.applyDefaultSchedulers())
                                                          .subscribe(new Action1<Pair<Boolean, File>>() {
                                                                     @Override
                                                                     public void call(Pair<Boolean,
                                                                             File> pair) {
                                                                         if (pair.first) {
                                                                             showDownloadSuccessLayout(pair.second);
                                                                         } else {
                                                                             showDownloadFailedLayout();
                                                                         }
                                                                     }
                                                                 },
                                                                     new Action1<Throwable>() {
                                                                         @Override
                                                                         public void call(Throwable throwable) {
                                                                             Log.e(TAG,
                                                                                     "download info not found.");
                                                                         }
                                                                     }));
        } else {
            // With a valid stored record the download restarts into the recorded path and md5, so
            // an interrupted download goes to the same target. Without one, the file's own
            // transmit file and md5 are used.
            mCompositeSubscription.add(getDownloadInfo().compose(RxJavaUtils.applyDefaultSchedulers())
                                                        .subscribe(new Action1<Pair<Boolean, IDownloadInfo>>() {
                                                                       @Override
                                                                       public void call(Pair<Boolean,
                                                                               IDownloadInfo> pair) {
                                                                           if (pair.first) {
                                                                               File targetFile =
                                                                                       FileUtils.getFileByPath(
                                                                                               pair.second.getFilePath());
                                                                               startDownload(targetFile,
                                                                                       mDownloadUrl,
                                                                                       pair.second.getMd5());
                                                                           } else {
                                                                               downloadBySDPFile();
                                                                           }
                                                                       }
                                                                   },
                                                                       new Action1<Throwable>() {
                                                                           @Override
                                                                           public void call(Throwable throwable) {
                                                                               Log.e(TAG, "download info not found.");
                                                                           }
                                                                       }));
        }
    }

    /**
     * A record counts as valid only when it is non-null, has a state and has a non-empty file
     * path. Example: a record with an empty path is treated as absent by getDownloadInfo.
     */
    final boolean isDownloadInfoValid(IDownloadInfo downloadInfo) {
        return !((downloadInfo == null) || (downloadInfo.getState() == null) || (TextUtils.isEmpty(downloadInfo.getFilePath())));
    }

    @Override
    public void pauseDownload() {
        DownloadManager.INSTANCE.pause(mContext, mDownloadUrl);
    }

    /**
     * Each callback first checks isTargetDownloadUrl, so only events for this item's URL update
     * this item's display.
     */
    private final DownloadObserver.OnDownloadLisener mOnDownloadListener = new DownloadObserver.OnDownloadListenerEx
            () {
        private long mLastRefreshSessionTime = 0;

        @DebugLog
        @Override
        public void onCancel(String url) {
            if (isTargetDownloadUrl(url)) {
                showDownloadPrepareLayout();
            }
        }

        // Left empty; progress is drawn from onProgressWithSpeed, which also supplies the speed.
        @Override
        public void onProgress(String url, long finishedSize, long totalSize) {

        }

        @DebugLog
        @Override
        public void onProgressWithSpeed(String url, long finishedSize, long totalSize, long bytesPerSecond) {
            if (isTargetDownloadUrl(url)) {
                showDownloadingLayout(finishedSize, totalSize, bytesPerSecond);
            }
        }

        @DebugLog
        @Override
        public void onComplete(String url) {
            if (isTargetDownloadUrl(url)) {
                showDownloadSuccessLayoutAsync();
            }
        }

        @DebugLog
        @Override
        public void onPause(String url) {
            if (isTargetDownloadUrl(url)) {
                showDownloadPauseLayoutAsync();
            }
        }

        @DebugLog
        @Override
        public void onError(String url, int errorCode) {
            if (isTargetDownloadUrl(url)) {
                showDownloadFailedLayout();
            }
        }
    };

    /**
     * An empty URL never matches. When mDownloadUrl is empty, no non-empty callback URL equals it
     * either, so no callback updates this item.
     */
    final boolean isTargetDownloadUrl(String url) {
        return !TextUtils.isEmpty(url) && url.equals(mDownloadUrl);
    }

    final void downloadBySDPFile() {
        // Downloads into the file's transmit file with the file's md5. A null target only logs a
        // warning and starts nothing; an IMException is printed.
        try {
            File transmitFile = mISDPFile.getTransmitFile();
            if (transmitFile == null) {
                Log.w(TAG, "mISDPFile.getTransmitFile() return null");
            } else {
                startDownload(transmitFile, mDownloadUrl, mISDPFile.getMd5());
            }
        } catch (IMException e) {
            e.printStackTrace();
        }
    }

    final void startDownload(final File targetFile, final String url, final String md5) {

        mCompositeSubscription.add(getToken().doOnNext(new Action1<TokenInfo>() {
            @Override
            public void call(TokenInfo tokenInfo) {
                mMessage.addExtValue(KEY_URL, url, true);
            }
        })
                                             .compose(RxJavaUtils.applyDefaultSchedulers())
                                             .subscribe(new Action1<TokenInfo>() {
                                                            @Override
                                                            public void call(TokenInfo tokenInfo) {
                                                                DownloadOptionsBuilder optionsBuilder = new
                                                                        DownloadOptionsBuilder().fileName
                                                                        (targetFile.getName())
                                                                                                .parentDirPath
                                                                                                        (targetFile.getParent())
                                                                                                .downloadLogger(IMDownloadLogger.INSTANCE);

                                                                optionsBuilder = DownloadOptionsHelper.addTokenInfo(optionsBuilder, tokenInfo);

                                                                DownloadManager.INSTANCE.start(mContext,
                                                                        url,
                                                                        md5,
                                                                        optionsBuilder.build());
                                                            }
                                                        },
                                                            new Action1<Throwable>() {
                                                                @Override
                                                                public void call(Throwable throwable) {
                                                                    Log.e(TAG, "download failed", throwable);
                                                                }
                                                            }));
    }

    private Observable<TokenInfo> getToken() {
        // The token is requested by conversation id, the file's URL (the same value
        // initDownloadUrl resolves) and its file type.
        return TokenProvider.INSTANCE.getTokenByConversationId(mMessage.getConversationId(),
                                                               mISDPFile.getUrl(),
                                                               mISDPFile.getFileType());
    }

    @Override
    public void destroy() {
        DownloadManager.INSTANCE.unregisterDownloadListener(mOnDownloadListener);
        mCompositeSubscription.clear();
        if (mUploadInfoSubs != null) {
            mUploadInfoSubs.unsubscribe();
        }
    }

    @Override
    public Observable<Pair<Boolean, IDownloadInfo>> getDownloadInfo() {
        return DownloadManager.INSTANCE.getDownloadInfoObs(mContext,
                                                           BaseDownloadInfo.class,
                                                           mDownloadUrl)
                                       .flatMap(new Func1<IDownloadInfo, Observable<Pair<Boolean, IDownloadInfo>>>() {
                                                    @Override
                                                    public Observable<Pair<Boolean, IDownloadInfo>> call(
                                                            IDownloadInfo baseDownloadInfo) {
                                                        if (baseDownloadInfo == null) {
                                                            return Observable.just(new Pair<Boolean,
                                                                    IDownloadInfo>(false, null));
                                                        } else {
                                                            return Observable.just(new Pair<>(true, baseDownloadInfo));
                                                        }
                                                    }
                                                })
                                       .map(new Func1<Pair<Boolean, IDownloadInfo>, Pair<Boolean, IDownloadInfo>>() {
                                           @Override
                                           public Pair<Boolean, IDownloadInfo> call(Pair<Boolean,
                                                   IDownloadInfo> pair) {
                                               if (pair.first) {
                                                   if (!isDownloadInfoValid(pair.second)) {
                                                       return new Pair<Boolean, IDownloadInfo>(false, null);
                                                   }
                                               }
                                               return pair;
                                           }
                                       });
    }

    @Override
    public IGetVideoCache getVideoCache() {
        return new IGetVideoCache() {
            @Override
            public File getDiskCache(String url) {
                File result = null;
                if (url.startsWith("file://")) {
                    result = new File(url.substring("file://".length()));
                } else {
                    // Computed up front and used only when the stored record cannot supply a
                    // usable file.
                    File cacheFile = FilePathManager.getDownloadFile(IMSDKGlobalVariable.getContext(),
                            UUID.randomUUID().toString(),
                            true);
                    IDownloadInfo downloadInfo = null;
                    try {
                        downloadInfo = DownloadManager.INSTANCE.getDownloadInfo(mContext,
                                BaseDownloadInfo.class,
                                url);
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (InstantiationException e) {
                        e.printStackTrace();
                    }

                    if (isDownloadInfoValid(downloadInfo)) {
                        result = new File(downloadInfo.getFilePath());
                        if (!result.exists() || ((result.length() <= 0))) {
                            result = cacheFile;
                        }
                    } else {
                        result = cacheFile;
                    }
                }

                return result;
            }
        };
    }

    @Override
    public Observable<Pair<Boolean, File>> getDiskFile() {
        File file = FileUtils.getFileByPath(mISDPFile.getLocalPath());
        if (FileUtils.isFileExist(file)) {
            return Observable.just(new Pair<>(true, file));
        } else {
            return getDownloadedFile();
        }
    }

    private Observable<Pair<Boolean, File>> getDownloadedFile() {
        // Needs a valid record with a non-empty md5. The downloaded file is then found by md5
        // rather than by URL; otherwise (false, null) is emitted.
        return getDownloadInfo().flatMap(new Func1<Pair<Boolean, IDownloadInfo>, Observable<Pair<Boolean, File>>>() {
            @Override
            public Observable<Pair<Boolean, File>> call(Pair<Boolean, IDownloadInfo> pair) {
                if (pair.first && !TextUtils.isEmpty(pair.second.getMd5())) {
                    return DownloadManager.INSTANCE.getDownloadedFileObs(mContext, pair.second.getMd5());

                } else {
                    return Observable.just(new Pair<Boolean, File>(false, null));
                }
            }
        });
    }
}
