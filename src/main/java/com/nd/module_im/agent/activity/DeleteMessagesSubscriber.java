/*
 * Receives the deletion result on the main thread. When it is true, it shows a deleted toast and
 * has the activity fire the clear event; when it is false, nothing happens, and errors are only
 * printed.
 */
package com.nd.module_im.agent.activity;

import android.widget.Toast;

import com.nd.module_im.R;
import com.nd.sdp.imapp.fix.Hack;

import rx.Subscriber;

/**
 * 删除记录观察者
 */
class DeleteMessagesSubscriber extends Subscriber<Boolean> {

    final AgentInfoActivity activity;

    DeleteMessagesSubscriber(AgentInfoActivity activity) {
        this.activity = activity;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onNext(Boolean success) {
        handleDeleteResult(success);
    }

    void handleDeleteResult(Boolean success) {
        if (success) {
            Toast.makeText(activity, R.string.im_chat_deleted, Toast.LENGTH_SHORT).show();
            // Called only inside the success branch, so the event fires only for a deletion that
            // worked.
            activity.notifyMessagesCleared();
        }
    }
}
