package com.nd.module_im.im.presenter.impl;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * A change to the messages shown in a chat.
 */
public class MessageOperation {
    public enum Type {
        ADD, UPDATE, DELETE
    }

    public final Type type;
    public final ISDPMessage message;

    public MessageOperation(Type type, ISDPMessage message) {
        this.type = type;
        this.message = message;
    }
}
