/*
 * Converts a message into an observable of its display text, and can serve as a flatMap-style
 * function through call. Text messages emit their text directly; every other kind goes to
 * BurnMsgUtils with the item view's context.
 */
package com.nd.module_im.search_v2.search_widget_provider.view;

import com.nd.module_im.im.util.BurnMsgUtils;
import com.nd.sdp.imapp.fix.Hack;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.ITextMessage;

import rx.Observable;
import rx.functions.Func1;

class MessageTextResolver implements Func1<ISDPMessage, Observable<String>> {
    final SearchMessageItemView view;

    MessageTextResolver(SearchMessageItemView view) {
        this.view = view;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Text messages need no lookup, so Observable.just emits at once; other types need the view's
     * context for BurnMsgUtils.
     */
    public Observable<String> resolve(final ISDPMessage sdpMessage) {
        if (sdpMessage instanceof ITextMessage) {
            return Observable.just(((ITextMessage) sdpMessage).getText());
        }
        return BurnMsgUtils.getMessageText(view.getContext(), sdpMessage);
    }

    @Override
    public Observable<String> call(ISDPMessage message) {
        return resolve(message);
    }

}
