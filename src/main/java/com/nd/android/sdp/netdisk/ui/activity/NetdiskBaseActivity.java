/*
 * Publishes each lifecycle callback of the activity as an event on a subject, and lets callers
 * bind Rx work to those events through the provider. A subscription composed with the provider's
 * transformers ends when the matching event is published.
 */
package com.nd.android.sdp.netdisk.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.trello.rxlifecycle.ActivityEvent;
import com.trello.rxlifecycle.ActivityLifecycleProvider;
import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.RxLifecycle;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * Base of the net disk's screens: reports its lifecycle so work bound to it stops with it.
 */
public class NetdiskBaseActivity extends AppCompatActivity {
    /**
     * BehaviorSubject replays the latest event to each new subscriber, so work bound after
     * onResume still sees RESUME.
     */
    private final BehaviorSubject<ActivityEvent> mLifecycle = BehaviorSubject.create();

    private final ActivityLifecycleProvider mProvider = new ActivityLifecycleProvider() {
        @Override
        public Observable<ActivityEvent> lifecycle() {
            return mLifecycle.asObservable();
        }

        @Override
        public <T> LifecycleTransformer<T> bindUntilEvent(ActivityEvent event) {
            return RxLifecycle.bindUntilEvent(mLifecycle, event);
        }

        @Override
        public <T> LifecycleTransformer<T> bindToLifecycle() {
            // bindActivity ends a subscription at the event paired with the one current when it
            // subscribed: CREATE ends at DESTROY, START at STOP and RESUME at PAUSE.
            return RxLifecycle.bindActivity(mLifecycle);
        }
    };

    public ActivityLifecycleProvider getLifecycleProvider() {
        return mProvider;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLifecycle.onNext(ActivityEvent.CREATE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mLifecycle.onNext(ActivityEvent.START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mLifecycle.onNext(ActivityEvent.RESUME);
    }

    @Override
    protected void onPause() {
        // Closing events are published before super runs and opening ones after it. Bound work
        // therefore stops while the activity is still intact, and starts only once it is.
        mLifecycle.onNext(ActivityEvent.PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        mLifecycle.onNext(ActivityEvent.STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mLifecycle.onNext(ActivityEvent.DESTROY);
        super.onDestroy();
    }
}
