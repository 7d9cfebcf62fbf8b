/*
 * Handles the logic for the phone-and-code form: it checks input, sends an SMS code, runs a resend
 * countdown and updates the user's mobile number. Three nullable subscriptions act as busy flags.
 * While a send or countdown is active, the get-code control stays disabled and new requests are
 * ignored, and while an update runs, further submits are ignored. Account calls run on the io
 * scheduler and results arrive on the main thread. Each subscriber sets its field back to null
 * when it completes or fails, and onViewDestroy unsubscribes whatever is still set.
 */
package com.nd.oa.improveinfo.ui.presenter.impl;

import android.text.TextUtils;

import com.nd.oa.improveinfo.ImproveInfo;
import com.nd.oa.improveinfo.R;
import com.nd.oa.improveinfo.ui.presenter.ImproveInfoPresenter;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.accountclient.CurrentUser;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.AccountException;
import com.nd.smartcan.accountclient.core.SMSOpType;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ImproveInfoPresenterImpl implements ImproveInfoPresenter {
    /**
     * A phone number is accepted only at exactly this many characters; the characters themselves
     * are not checked.
     */
    public static final int PHONE_NUMBER_LENGTH = 11;
    /**
     * Number of countdown ticks, so the retry text shows 59 down to 1.
     */
    public static final int MAX_TIME_OUT = 59;
    private final View mView;
    private Subscription mTimerSubscription;
    private Subscription mSendMessageToUserSubscription;
    private Subscription mUpdateMobileSubscription;

    public ImproveInfoPresenterImpl(View pView) {
        mView = pView;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void checkGetMessageState(String pPhoneNumber) {
        // While busy, text edits must not re-enable the control; the countdown's end does that
        // instead.
        if (mSendMessageToUserSubscription != null || mTimerSubscription != null) {
            return;
        }
        if (phoneNumberValidate(pPhoneNumber)) {
            mView.setGetMessageEnable(true);
        } else {
            mView.setGetMessageEnable(false);
        }
    }

    @Override
    public void checkSubmitButtonState(String pMessageNumber, String pPhoneNumber) {
        if (messageNumberValidate(pMessageNumber) && phoneNumberValidate(pPhoneNumber)) {
            mView.setSubmitButtonEnable(true);
        } else {
            mView.setSubmitButtonEnable(false);
        }
    }

    @Override
    public void getMessage(final String pPhoneNumber) {
        // Ignores repeat taps during a send or countdown, and any number that fails validation.
        if (mSendMessageToUserSubscription != null || mTimerSubscription != null || !phoneNumberValidate(pPhoneNumber)) {
            return;
        }
        // Disabled before the request starts, so no second send can begin while this one is in
        // flight.
        mView.setGetMessageEnable(false);
        mSendMessageToUserSubscription = Observable.create(new Observable.OnSubscribe<Boolean>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                try {
                    String orgName = UCManager.getInstance().getOrgName();
                    // Runs on an io thread; the boolean result is passed on as is, and onNext
                    // shows the sent toast whatever its value.
                    boolean result = UCManager.getInstance().sendSMSCodeToUser(pPhoneNumber, orgName, SMSOpType.UPDATEMOBILE);
                    subscriber.onNext(result);
                    subscriber.onCompleted();
                } catch (AccountException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Boolean>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onCompleted() {
                // Cleared before the timer field is set, so the busy check moves straight from the
                // send to the countdown.
                mSendMessageToUserSubscription = null;
                // interval emits 0, 1, 2 and so on, one per second, starting after the first
                // second; take stops after 59 values and then calls onCompleted.
                mTimerSubscription = Observable.interval(1, TimeUnit.SECONDS).take(MAX_TIME_OUT).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Long>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        // After the last tick, the label and click handler return and the busy
                        // flag is cleared.
                        mView.setGetMessageEnable(true);
                        mTimerSubscription = null;
                    }

                    @Override
                    public void onError(Throwable e) {
                        mTimerSubscription = null;
                    }

                    @Override
                    public void onNext(Long value) {
                        // Value 0 shows 59 and the final value 58 shows 1.
                        mView.setGetMessageTimeOut((int) (MAX_TIME_OUT - value));
                    }
                });
            }

            @Override
            public void onError(Throwable e) {
                mSendMessageToUserSubscription = null;
                // AccountException carries its own error text; any other error falls back to
                // getMessage.
                if (e instanceof AccountException) {
                    mView.toast(((AccountException) e).getErrorMessage());
                } else {
                    mView.toast(e.getMessage());
                }
                // Re-enabled so the user can retry the send.
                mView.setGetMessageEnable(true);
            }

            @Override
            public void onNext(Boolean value) {
                mView.toast(R.string.improveinfo_sms_sent);
            }
        });
    }

    @Override
    public void submit(final String pPhoneNumber, final String pMessageNumber) {
        // Only the busy flag is checked here; the input itself is gated by the view's submit
        // button state.
        if (mUpdateMobileSubscription != null) {
            return;
        }
        // The loading dialog appears before the request starts and is cleared on completion or
        // error.
        mView.pending(R.string.improveinfo_validating);
        mUpdateMobileSubscription = Observable.create(new Observable.OnSubscribe<Boolean>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                CurrentUser currentUser = UCManager.getInstance().getCurrentUser();
                try {
                    currentUser.updateMobile(pPhoneNumber, pMessageNumber);
                    // After the number changes, the user's extra-info map gets the new number
                    // under a fixed key and is saved back.
                    Map orgExInfo = currentUser.getUser().getUserExInfo();
                    orgExInfo.put("org.third_mobile", pPhoneNumber);
                    currentUser.updateUserExInfo(null, orgExInfo);
                    subscriber.onNext(true);
                    subscriber.onCompleted();
                } catch (DaoException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                } catch (AccountException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Boolean>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onCompleted() {
                mView.clearPending();
                mUpdateMobileSubscription = null;
            }

            @Override
            public void onError(Throwable e) {
                mUpdateMobileSubscription = null;
                mView.clearPending();
                mView.toast(getErrorMessage(e));
            }

            @Override
            public void onNext(Boolean value) {
                // A null URL makes the view close without opening another page.
                mView.finishView(null);
            }
        });
    }

    @Override
    public void onViewDestroy() {
        // Each active subscription is unsubscribed, so no callbacks reach the view after it is
        // gone.
        mView.clearPending();
        if (mTimerSubscription != null) {
            mTimerSubscription.unsubscribe();
        }
        if (mSendMessageToUserSubscription != null) {
            mSendMessageToUserSubscription.unsubscribe();
        }
        if (mUpdateMobileSubscription != null) {
            mUpdateMobileSubscription.unsubscribe();
        }
    }

    private boolean messageNumberValidate(String pMessageNumber) {
        return !TextUtils.isEmpty(pMessageNumber);
    }

    private boolean phoneNumberValidate(String pPhoneNumber) {
        // For example "12345678901" has 11 characters and passes, while 10 or 12 characters fail.
        return !TextUtils.isEmpty(pPhoneNumber) && pPhoneNumber.length() == PHONE_NUMBER_LENGTH;
    }

    private String getErrorMessage(Throwable e) {
        String errorMessage;
        // A DaoException with that specific server code maps to the text configured in
        // ImproveInfo; other errors use the AccountException message, then getMessage.
        if (e instanceof DaoException && ((DaoException) e).getExtraErrorInfo() != null && "UC/PHONE_HAS_REGISTER".equals(((DaoException) e).getExtraErrorInfo().getCode())) {
            errorMessage = ImproveInfo.instance.getNumExit();
        } else if (e instanceof AccountException) {
            errorMessage = ((AccountException) e).getErrorMessage();
        } else {
            errorMessage = e.getMessage();
        }
        return errorMessage;
    }

}
