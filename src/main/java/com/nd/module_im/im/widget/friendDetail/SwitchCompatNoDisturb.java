/*
 * Shows a conversation's no-disturb setting and sends each change the user makes to
 * NoDisturbManager on an io thread. setConversation must run first: it keeps the id, registers the
 * switch as its own listener and sets the switch from the stored value. Each toggle cancels the
 * change still in flight and starts a new one. A failure puts the switch back and shows a
 * network-error toast, while success needs nothing, since the switch already shows the new state.
 * release cancels the change in flight, after which that change neither reverts the switch nor
 * shows a toast.
 */
package com.nd.module_im.im.widget.friendDetail;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import com.nd.module_im.R;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.common.widget.ExtendSwitchCompat;

import java.util.concurrent.Callable;

import nd.sdp.android.im.sdk.im.noDisturb.NoDisturbManager;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The no-disturb switch of a conversation: shows the setting and changes it on the server; a
 * failed change puts the switch back.
 */
public class SwitchCompatNoDisturb extends ExtendSwitchCompat implements CompoundButton.OnCheckedChangeListener {
    private String conversationId;
    private Subscription subscription;

    public SwitchCompatNoDisturb(Context context) {
        super(context);
    }

    public SwitchCompatNoDisturb(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setConversation(String conversationId) {
        this.conversationId = conversationId;
        // The listener is registered before the stored value is applied.
        setOnCheckedChangeListener(this);
        setCheckedFromCode(NoDisturbManager.INSTANCE.isNoDisturb(conversationId));
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
        // Cancelling the earlier change first means only the latest toggle can revert the switch
        // or show a toast.
        release();
        subscription = Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // Runs on an io thread; an exception thrown here reaches the error action on the
                // main thread.
                NoDisturbManager.INSTANCE.setNoDisturb(conversationId, isChecked);
                return isChecked;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean checked) {
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Puts the switch back to the state it had before this toggle.
                setCheckedFromCode(!isChecked);
                ToastUtils.display(getContext(), R.string.im_chat_network_error);
            }
        });
    }

    public void release() {
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
    }
}
