/*
 * Runs one named app event through AppFactory.triggerEventSync and turns its result into an
 * EventResultInfo for a callback. doTrigger subscribes an RxJava observable that makes the
 * synchronous call on the io scheduler and delivers on the Android main thread. The subscriber
 * forwards onStart, onNext, onCompleted and onError to the protected handleOn methods. mIsRunning
 * limits a handler to one run at a time and is cleared on completion or error. If the io scheduler
 * rejects the work, the same call is retried through a RequestCommand. Subclasses supply only the
 * event name and its arguments.
 */
package com.nd.setting.module.setting.event;

import android.content.Context;

import com.nd.setting.models.bean.SettingCategoryItem;
import com.nd.setting.module.setting.event.entity.EventResultInfo;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.frame.command.CommandCallback;
import com.nd.smartcan.frame.command.RequestCommand;

import java.util.concurrent.RejectedExecutionException;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public abstract class BaseEventHandler<T extends EventResultInfo> {
    protected OnEventCallback mCallback;
    protected SettingCategoryItem mItem;

    /**
     * Application context taken when the handler is constructed and passed to every
     * triggerEventSync call.
     */
    protected Context mContext = AppFactory.instance().getApplicationContext();
    protected boolean mIsRunning;
    protected Subscription mSubscription;

    public BaseEventHandler(SettingCategoryItem item, OnEventCallback callback) {
        mItem = item;
        mCallback = callback;
    }

    protected abstract String getEvent();
    protected abstract MapScriptable triggerEventArgs();

    public void doTrigger() {
        // A second doTrigger while a run is in flight is ignored; the flag is reset only in
        // doDestroy.
        if (mIsRunning) return;

        mIsRunning = true;

        mSubscription = getObservable().subscribe(getSubscriber());
    }

    /**
     * Shared by completion and error: it re-enables doTrigger and drops the Rx subscription.
     */
    private void doDestroy() {
        mIsRunning = false;
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
    }

    // Fallback path used when the io scheduler rejects the task
    private void handleTriggerWithBak() {
        // Reports onStart again, then runs the same triggerEventSync through RequestCommand.post;
        // a result takes the same onNext-then-onCompleted path as the Rx subscriber, so callers
        // see one sequence either way.
        handleOnStart();
        RequestCommand<MapScriptable[]> command = new RequestCommand<MapScriptable[]>() {
            @Override
            public MapScriptable[] execute() throws Exception {
                return AppFactory.instance().triggerEventSync(mContext, getEvent(), triggerEventArgs());
            }
        };
        command.post(new CommandCallback<MapScriptable[]>() {
            @Override
            public void onSuccess(MapScriptable[] result) {
                handleOnNext(result);
                handleOnCompleted();
            }

            @Override
            public void onFail(Exception e) {
                handleOnError(e);
            }
        });
    }

    private Observable<MapScriptable[]> getObservable() {
        return Observable
                .create(new Observable.OnSubscribe<MapScriptable[]>() {
                    @Override
                    public void call(Subscriber<? super MapScriptable[]> subscriber) {
                        try {
                            // Any exception from the event call, including one from
                            // triggerEventArgs(), becomes onError instead of escaping the io
                            // thread.
                            subscriber.onNext(AppFactory.instance().triggerEventSync(mContext, getEvent(), triggerEventArgs()));
                            subscriber.onCompleted();
                        } catch (Exception e) {
                            subscriber.onError(e);
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private Observer<? super MapScriptable[]> getSubscriber() {
        return new Subscriber<MapScriptable[]>() {

            @Override
            public void onStart() {
                // Subscriber.onStart runs during subscribe(), on the thread that called doTrigger,
                // before the io work is scheduled.
                handleOnStart();
            }


            @Override
            public void onCompleted() {
                handleOnCompleted();
            }

            @Override
            public void onError(Throwable e) {
                handleOnError(e);
            }

            @Override
            public void onNext(MapScriptable[] o) {
                handleOnNext(o);
            }
        };
    }

    protected void handleOnStart() {
        if (mCallback != null) {
            mCallback.onStart();
        }
    }

    protected void handleOnCompleted() {
        doDestroy();
        if (mCallback != null) {
            mCallback.onCompleted();
        }
    }

    protected void handleOnError(Throwable e) {
        doDestroy();
        if (mCallback != null) {
            // A RejectedExecutionException from the scheduler is not reported; the fallback path
            // runs instead. With no callback nothing happens at all, not even the fallback.
            if (e != null && e instanceof RejectedExecutionException) {
                handleTriggerWithBak();
            } else {
                mCallback.onError(e);
            }
        }
    }

    protected void handleOnNext(MapScriptable[] args) {
        // Only the first array element is read. Example: [{status: "on"}] yields statusText "on"
        // and a null badgeText; a null array, an empty array or a null first element yields
        // onSetData(null).
        if (mCallback != null && args != null && args.length != 0) {
            MapScriptable arg = args[0];
            if (arg == null) {
                mCallback.onSetData(null);
            } else {
                String status = null;
                String badge = null;
                EventResultInfo data = new EventResultInfo();
                if (arg.containsKey("status")) {
                    status = arg.get("status").toString();
                }
                if (arg.containsKey("badge")) {
                    badge = arg.get("badge").toString();
                }
                data.setStatusText(status);
                data.setBadgeText(badge);
                mCallback.onSetData(data);
            }
        } else if (mCallback != null) {
            mCallback.onSetData(null);
        }
    }

    public interface OnEventCallback {
        void onStart();
        void onCompleted();
        void onError(Throwable e);
        void onSetData(EventResultInfo data);
    }
}
