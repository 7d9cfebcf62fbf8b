/*
 * Keeps one overlay window as enum-singleton state. The first call to show creates the window, the
 * adapter and the home-key receiver, and later calls only append alarms. hide tears all of it
 * down, so the next show starts fresh. The pager field is the single flag for this state:
 * isShowing, show and hide all test it.
 */
package com.nd.android.im.remind.ui.view.dialog;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.nd.android.im.remind.sdk.domainModel.alarm.impl.BaseReceiveAlarm;
import com.nd.android.im.remind.ui.view.adapter.AlarmDialogPagerAdapter;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * The floating alarm dialog: a window over other apps holding a pager of the firing alarms, at the
 * bottom when the screen is locked, centred otherwise. While it shows, the home key is reported on
 * getHomeEventObservable.
 */
public enum AlarmDialogManager {
    INSTANCE;

    /**
     * A PublishSubject replays nothing, so subscribers get only the home presses that happen after
     * they subscribe.
     */
    private final PublishSubject<Void> mHomeEvents = PublishSubject.create();
    private RecyclerView mPager;
    private AlarmDialogPagerAdapter mAdapter;
    private Context mContext;

    private final BroadcastReceiver mHomeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Close-system-dialogs broadcasts carry a reason extra; only the "homekey" reason is
            // forwarded, and other reasons are dropped.
            if ("homekey".equals(intent.getStringExtra("reason"))) {
                mHomeEvents.onNext(null);
            }
        }
    };

    public void show(Context pContext, BaseReceiveAlarm pAlarm) {
        if (mPager == null) {
            // The application context is kept rather than the caller's, so the manager holds no
            // activity; hide clears it.
            mContext = pContext.getApplicationContext();
            KeyguardManager keyguard = (KeyguardManager) mContext.getSystemService(Context.KEYGUARD_SERVICE);
            // Gravity is chosen once, when the window is created: if the screen is locked then,
            // the dialog stays at the bottom after unlock until hide.
            int gravity = keyguard != null && keyguard.isKeyguardLocked() ? Gravity.BOTTOM : Gravity.CENTER;
            mAdapter = new AlarmDialogPagerAdapter(mContext, gravity);
            mPager = new RecyclerView(mContext);
            mPager.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            // PagerSnapHelper makes the horizontal list settle on whole pages, one alarm at a
            // time.
            new PagerSnapHelper().attachToRecyclerView(mPager);
            mPager.setAdapter(mAdapter);
            // Full width and as tall as its content. It is not focusable, so input goes to the app
            // beneath, and it shows over the lock screen. It uses TYPE_APPLICATION_OVERLAY from
            // Android O and TYPE_PHONE before.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                            ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED,
                    PixelFormat.TRANSLUCENT);
            params.gravity = gravity;
            ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).addView(mPager, params);
            // Registered only together with the window, so the unregister in hide always matches
            // exactly one register.
            mContext.registerReceiver(mHomeReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        }
        // Runs on every call: an alarm already in the adapter is not added again, so showing the
        // same alarm twice keeps one page.
        if (mAdapter.getDataIndex(pAlarm) < 0) {
            mAdapter.addAlarmData(pAlarm);
        }
    }

    public void hide() {
        // Calling hide with no window shown does nothing, so calling it twice is harmless.
        if (mPager == null) {
            return;
        }
        ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).removeView(mPager);
        mContext.unregisterReceiver(mHomeReceiver);
        mAdapter.release();
        mAdapter = null;
        // Clearing the pager makes isShowing false and lets the next show build a new window.
        mPager = null;
        mContext = null;
    }

    public boolean isShowing() {
        return mPager != null;
    }

    public Observable<Void> getHomeEventObservable() {
        return mHomeEvents.asObservable();
    }
}
