/*
 * Receives the agent's display name on the main thread and writes it into the activity's nameView;
 * errors are only printed and leave the name unset.
 */
package com.nd.module_im.agent.activity;

import com.nd.sdp.imapp.fix.Hack;

import rx.Subscriber;

/**
 * 显示名称观察者
 */
class DisplayNameSubscriber extends Subscriber<CharSequence> {

    final AgentInfoActivity activity;

    DisplayNameSubscriber(AgentInfoActivity activity) {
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
    public void onNext(CharSequence name) {
        setName(name);
    }

    void setName(CharSequence name) {
        // Each emitted name replaces the previous text, so a later update overwrites an earlier
        // one.
        activity.nameView.setText(name);
    }
}
