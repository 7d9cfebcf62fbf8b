/*
 * Handles a scheduled reminder alarm going off and decides whether to show its dialog. The intent
 * action carries the alarm id. The stored alarm is loaded on an I/O thread and then filtered by
 * its business code and that business's view provider. Alarms that pass are handed to
 * AlarmDialogManager on the main thread. Each pending lookup is kept in this receiver's
 * CompositeSubscription, which release() cancels.
 */
package com.nd.android.im.remind.ui.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.nd.android.im.remind.RemindManager;
import com.nd.android.im.remind.sdk.domainModel.IAlarmBusiness;
import com.nd.android.im.remind.sdk.domainModel.ICheckShowViewProvider;
import com.nd.android.im.remind.sdk.domainModel.alarm.IReceiveAlarm;
import com.nd.android.im.remind.sdk.domainModel.alarm.impl.BaseReceiveAlarm;
import com.nd.android.im.remind.ui.view.dialog.AlarmDialogManager;
import com.nd.smartcan.commons.util.logger.Logger;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class AlarmReceiver extends BroadcastReceiver{

    /**
     * Collects the async lookups started by onReceive so release() can cancel any that are still
     * running.
     */
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // AlarmEventFactory sets the alarm id as the action, so an intent without an action cannot
        // be matched to a stored alarm and is ignored.
        final String alarmId = intent.getAction();
        if (TextUtils.isEmpty(alarmId)) {
            return;
        }

        mCompositeSubscription.add(Observable.create(new Observable.OnSubscribe<IReceiveAlarm>() {
            @Override
            public void call(Subscriber<? super IReceiveAlarm> subscriber) {
                // The storage read runs on Schedulers.io() because of the subscribeOn below; a
                // null result is still emitted and is dropped by the filter.
                IReceiveAlarm receiveAlarm = RemindManager.getInstance().getStorageService().getByAlarmID(alarmId);
                subscriber.onNext(receiveAlarm);
                subscriber.onCompleted();
            }
        }).filter(new Func1<IReceiveAlarm, Boolean>() {
            @Override
            public Boolean call(IReceiveAlarm iReceiveAlarm) {
                // 用于判断提醒是否应该弹出的
                boolean isNeedShow = false;

                // 这种情况下我们认为没有业务 或者该提醒已经被删除
                if (iReceiveAlarm == null || !(iReceiveAlarm instanceof BaseReceiveAlarm)) {
                    // Dropping null and non-BaseReceiveAlarm values here is what makes the cast in
                    // onNext hold.
                    return false;
                }

                // Decision order: an empty biz code hides the alarm; a missing business or view
                // provider hides it; a provider that implements ICheckShowViewProvider decides
                // synchronously; any other provider leaves the alarm shown.
                if (TextUtils.isEmpty(iReceiveAlarm.getBizCode())) {
                    isNeedShow = false;
                } else { // 这里假定了该提醒在是应该展示的前提下
                    isNeedShow = true;
                    // 如果应用方提供了检测Provider则优先调用
                    IAlarmBusiness business = RemindManager.getInstance().getAlarmBusiness(iReceiveAlarm.getBizCode());
                    if (business == null || business.getViewProvider() == null) {
                        isNeedShow = false;
                    } else {
                        try {
                            if (business.getViewProvider() instanceof ICheckShowViewProvider) {
                                // This check also runs on the I/O thread, so the provider may
                                // block here but should not touch views.
                                isNeedShow = ((ICheckShowViewProvider) business.getViewProvider()).isNeedShowSync(iReceiveAlarm);
                            }
                        } catch (Exception e) {
                            //如果在调用”isNeedShowSync“方法出错, 则不展示该提醒
                            isNeedShow = false;

                            // TODO 如果发生该情况则要给应用方报出错误留下方便查错所需的信息记录下来
                            Logger.e("AlarmReceiver", "isNeedShow error: " + e.getMessage());
                        }
                    }
                }

                return isNeedShow;
            }
        }).subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new Subscriber<IReceiveAlarm>() {
            @Override
            public void onCompleted() { }

            // Errors are swallowed, so a failed lookup simply shows nothing.
            @Override
            public void onError(Throwable e) { }

            @Override
            public void onNext(IReceiveAlarm iReceiveAlarm) {
                // The dialog is shown after onReceive has returned, so the application context is
                // passed instead of the receiver's context.
                AlarmDialogManager.INSTANCE.show(context.getApplicationContext(), (BaseReceiveAlarm) iReceiveAlarm);
            }
        }));
    }

    /**
     * Unsubscribing cancels pending lookups, and after that the CompositeSubscription unsubscribes
     * anything added to it at once.
     */
    public void release() {
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
        }
    }
}
