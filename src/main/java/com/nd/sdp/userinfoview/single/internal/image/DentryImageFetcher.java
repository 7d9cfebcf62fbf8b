/*
 * Glide data fetcher that downloads a DentryImage's bytes with OkHttp. loadData resolves the URL,
 * runs the request synchronously, and on a 401 or 403 rebuilds the URL and tries once more. Every
 * failure is logged and reported as a null stream rather than thrown. The stream from a successful
 * load stays open until cleanup closes it. cancel sets a flag that stops a load not yet started
 * and aborts any in-flight call off the caller's thread.
 */
package com.nd.sdp.userinfoview.single.internal.image;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.nd.ent.EntLog;
import com.nd.ent.ILog;
import com.nd.sdp.userinfoview.sdk.UIVException;
import com.nd.sdp.userinfoview.single.di.UserInfoViewDagger;

import java.io.IOException;
import java.io.InputStream;

import javax.inject.Inject;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class DentryImageFetcher implements DataFetcher<InputStream> {

    private static final String TAG = "DentryImageFetcher";

    /**
     * Filled by the dagger injection in the constructor; every log call in this class depends on
     * it.
     */
    @Inject
    ILog mILog;

    private final DentryImage mDentryImage;
    private InputStream mInputStream;
    /**
     * Both fields are volatile because cancel and loadData may run on different threads.
     */
    private volatile boolean mCanceled;
    private volatile Call mFetchStreamCall;

    public DentryImageFetcher(DentryImage dentryImage) {
        mDentryImage = dentryImage;
        UserInfoViewDagger.instance.getUserInfoViewCmp().inject(this);
    }

    @Override
    public InputStream loadData(Priority priority) throws Exception {
        // If cancel came first, no request is made at all.
        if (mCanceled) {
            return null;
        }
        String url = mDentryImage.getUrl();
        // Stored in the field so cancel() can abort the request while execute() blocks.
        mFetchStreamCall = buildHttpCall(url);
        try {
            Response response = mFetchStreamCall.execute();
            if (response == null) {
                return null;
            }
            if (response.code() == 200) {
                // The stream is left open here; closing it is cleanup()'s job once the caller has
                // read it.
                mInputStream = response.body().byteStream();
            } else if (response.code() == 401 || response.code() == 403) {

                // A 401 or 403 closes this body and calls getUrl() again, so a freshly built URL
                // gets exactly one more try.
                mILog.d(TAG, "session expired !!! response=" + response);
                response.body().close();

                // retry once with a freshly built url
                try {
                    url = mDentryImage.getUrl();
                    mFetchStreamCall = buildHttpCall(url);
                    response = mFetchStreamCall.execute();
                    if (response == null) {
                        return null;
                    }
                    if (response.code() == 200) {
                        mInputStream = response.body().byteStream();
                    } else if (response.code() == 401 || response.code() == 403) {
                        mILog.d(TAG, "refresh session failed !!! response=" + response);
                        response.body().close();
                    } else {
                        response.body().close();
                        // This throw is caught by the inner catch below, so it only logs and the
                        // method still returns null.
                        throw new UIVException("unknown response !!! response=" + response);
                    }
                } catch (Exception e) {
                    // Swallows retry failures; mInputStream stays null unless the retry got a 200.
                    mILog.d(TAG, "refresh session failed !!! response=" + response);
                    mILog.w(TAG, EntLog.getMessage(e), e);
                }
            } else {
                response.body().close();
                // Caught by the outer catch, so non-200, non-401/403 responses end as a logged
                // warning and a null result.
                throw new UIVException("unknown response !!! response=" + response);
            }
        } catch (Exception e) {
            mILog.w(TAG, EntLog.getMessage(e), e);
        }

        // Null on cancel, on a null response and on every error path, even though the signature
        // allows throwing.
        return mInputStream;
    }

    private Call buildHttpCall(String url) {
        Request request = new Request.Builder()
                .url(url)
                .get()
                .build();
        // Every call comes from the client held by the OkHttpManager singleton.
        return OkHttpManager.instance().getClient().newCall(request);
    }

    @Override
    public void cleanup() {
        // Setting the field to null in finally makes repeated cleanup calls harmless.
        if (mInputStream != null) {
            try {
                mInputStream.close();
            } catch (IOException e) {
                mILog.w(TAG, EntLog.getMessage(e), e);
            } finally {
                mInputStream = null;
            }
        }
    }

    @Override
    public String getId() {
        return mDentryImage.getId();
    }

    @Override
    public void cancel() {
        // The flag is set before the call is touched, so a loadData that has not started yet
        // returns null.
        mCanceled = true;
        if (mFetchStreamCall != null) {
            Observable.create(new Observable.OnSubscribe<Object>() {
                @Override
                public void call(Subscriber<? super Object> subscriber) {
                    // The field is read when this runs on the IO thread, so it cancels whichever
                    // call is current then, possibly the retry.
                    mFetchStreamCall.cancel();
                    subscriber.onCompleted();
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Object>() {
                        @Override
                        public void call(Object o) {
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // Errors from cancelling are only logged on the main thread; the
                            // success callback does nothing.
                            mILog.w(TAG, "mFetchStreamCall.cancel()", throwable);
                        }
                    });
        }
    }
}
