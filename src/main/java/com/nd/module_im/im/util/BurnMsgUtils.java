package com.nd.module_im.im.util;

import android.content.Context;

import com.nd.module_im.R;
import com.nd.module_im.im.presenter.impl.ChatFragment_P2PPresenter;

import nd.sdp.android.im.sdk.im.enumConst.ContentType;
import nd.sdp.android.im.sdk.im.message.IFileMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.ITextMessage;

import rx.Observable;

/**
 * Helpers of burn-after-read chats.
 */
public final class BurnMsgUtils {
    private BurnMsgUtils() {
    }

    /** system and control messages get no time divider */
    public static boolean isIgnoredForTimeDivider(ISDPMessage message) {
        ContentType type = ContentType.getTypeByString(message.getContentType());
        return type == ContentType.SYSTEM || type == ContentType.CONTROL;
    }

    /**
     * Marks the message with a time divider when it is more than the divider interval after the
     * last one; returns the time of the last divider after it.
     */
    public static long updateTimeDivider(ISDPMessage message, long lastDividerTime) {
        if (lastDividerTime == 0 || message.getTime() - lastDividerTime > ChatFragment_P2PPresenter.TIME_DIVIDER_INTERVAL) {
            message.addExtValue(ChatFragment_P2PPresenter.KEY_TIME_DIVIDER, "1", false);
            return message.getTime();
        }
        return lastDividerTime;
    }

    /** burn groups carry text, pictures, audio and smileys only */
    public static boolean isUnsupportedInBurnGroup(ISDPMessage message) {
        ContentType type = ContentType.getTypeByString(message.getContentType());
        return type != ContentType.TEXT && type != ContentType.PICTURE && type != ContentType.AUDIO && type != ContentType.SMILEY;
    }

    /** the text shown for a message in a burn chat */
    public static Observable<String> getMessageText(Context context, ISDPMessage message) {
        if (message instanceof ITextMessage) {
            return Observable.just(((ITextMessage) message).getText());
        }
        if (message instanceof IFileMessage) {
            return Observable.just(((IFileMessage) message).getFile().getName());
        }
        return Observable.just(context.getString(R.string.im_chat_unsupported_message));
    }
}
