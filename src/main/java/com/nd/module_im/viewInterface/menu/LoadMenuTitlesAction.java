/*
 * Builds the dialog's title array from the menu items in list order, emits it once and completes.
 * ConversationMenuDialog runs it on io because some getTitle calls read stored conversation data.
 */
package com.nd.module_im.viewInterface.menu;

import android.content.Context;

import com.nd.sdp.imapp.fix.Hack;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

final class LoadMenuTitlesAction implements Observable.OnSubscribe<String[]> {
    final List<ConversationMenuItem> items;

    final Context context;

    LoadMenuTitlesAction(List<ConversationMenuItem> items, Context context) {
        this.items = items;
        this.context = context;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void call(Subscriber<? super String[]> subscriber) {
        loadTitles(subscriber);
    }

    public void loadTitles(Subscriber<? super String[]> subscriber) {
        // Index i here matches index i of items, which MenuSelectionListener relies on to map the
        // tapped row back to an item.
        String[] result = new String[items.size()];
        for (int i = 0, itemsSize = items.size(); i < itemsSize; i++) {
            ConversationMenuItem item = items.get(i);
            // If any getTitle throws, Observable.create routes the exception to onError, so
            // PrintErrorAction logs it and no dialog opens.
            result[i] = item.getTitle(context);
        }
        subscriber.onNext(result);
        subscriber.onCompleted();
    }
}
