package com.nd.module_im.appFactoryComponent.receiveevent.impl;

import android.content.Context;
import android.util.Log;

import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.concurrent.Callable;

import nd.sdp.android.im.core.im.messageImpl.SDPMessageFactory;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

/**
 * Event "event_ims_message_post" (handler "postMessage"), sent by other components (birthday
 * wishes' blessings): {URI: the other side's uid, type, message: a JSON array of {content_type,
 * content}}. The messages are sent to that user, on an io thread; nothing is answered.
 */
public class ReceiveEvent_MessagePost extends ReceiveEvent_Base {
    public ReceiveEvent_MessagePost() {
        super("event_ims_message_post", "postMessage", false);
    }

    @Override
    public MapScriptable onRecieveEvent(Context context, final MapScriptable data) {
        Observable.fromCallable(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                IConversation conversation = _IMManager.instance.getConversation((String) data.get("URI"), EntityGroupType.P2P);
                for (ISDPMessage message : SDPMessageFactory.createFromJson((String) data.get("message"))) {
                    conversation.sendMessage(message);
                }
                return data;
            }
        }).subscribeOn(Schedulers.io()).subscribe(Actions.empty(), new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                Log.w("ReceiveEvent_MessagePost", "not sent: " + e);
            }
        });
        return null;
    }
}
