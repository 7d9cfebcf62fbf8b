/*
 * Shows a list dialog of conversation menu items. LoadMenuTitlesAction loads the titles on io,
 * ShowMenuAction builds the dialog on the main thread, and PrintErrorAction logs a failed load.
 */
package com.nd.module_im.viewInterface.menu;

import android.content.Context;

import com.nd.sdp.imapp.fix.Hack;

import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ConversationMenuDialog {
    /**
     * Static, so one title load or open menu is tracked across all callers; MenuDismissListener
     * unsubscribes it when the dialog closes.
     */
    static Subscription pendingSubscription;

    public ConversationMenuDialog() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static void show(Context context, List<ConversationMenuItem> items) {
        // For a null or empty list, nothing is shown and any pending subscription is left as is.
        if (items == null || items.size() == 0) {
            return;
        }
        // A new show cancels a load still in flight, so the earlier titles never reach
        // ShowMenuAction.
        if (pendingSubscription != null && !pendingSubscription.isUnsubscribed()) {
            pendingSubscription.unsubscribe();
        }
        pendingSubscription = Observable.create(new LoadMenuTitlesAction(items, context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ShowMenuAction(context, items), new PrintErrorAction());
    }

}
