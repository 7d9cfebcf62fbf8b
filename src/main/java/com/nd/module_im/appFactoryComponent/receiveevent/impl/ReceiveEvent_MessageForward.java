package com.nd.module_im.appFactoryComponent.receiveevent.impl;

import android.content.Context;
import android.util.Log;

import com.nd.module_im.viewInterface.chat.longClick.MessageLongClickMenuBuilder;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import org.json.JSONException;

import nd.sdp.android.im.core.im.messageImpl.SDPMessageFactory;

/**
 * Event "event_ims_message_forward" (handler "forwardMessage"), sent by other components (the
 * emotion mall's "send to a friend"): {message: a JSON array of {content_type, content}}. The user
 * picks a recent conversation as the chat's Forward lets him, and the messages are sent there.
 */
public class ReceiveEvent_MessageForward extends ReceiveEvent_Base {
    public ReceiveEvent_MessageForward() {
        super("event_ims_message_forward", "forwardMessage", false);
    }

    @Override
    public MapScriptable onRecieveEvent(Context context, MapScriptable data) {
        try {
            MessageLongClickMenuBuilder.forward(context, SDPMessageFactory.createFromJson((String) data.get("message")));
        } catch (JSONException e) {
            Log.w("ReceiveEvent_MessageForward", "no message: " + e);
        }
        return null;
    }
}
