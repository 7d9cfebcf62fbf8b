/*
 * Menu entry that pins or unpins a folded conversation through a FoldedConversationStore. The
 * title reads the stored top time synchronously. A click starts RefreshUpStateAction, which
 * re-reads the time on io and passes it on the main thread to HandleUpTimeAction to flip it;
 * errors are ignored.
 */
package com.nd.module_im.viewInterface.menu;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.nd.module_im.R;
import com.nd.module_im.common.utils.RxUtils;
import com.nd.module_im.viewInterface.folded.FoldedConversationStore;
import com.nd.sdp.imapp.fix.Hack;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UpConversationItem implements ConversationMenuItem {
    /**
     * Package-private so HandleUpTimeAction can save or clear the top time through it.
     */
    FoldedConversationStore conversation;

    public UpConversationItem(@NonNull FoldedConversationStore conversation) {
        this.conversation = conversation;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onClick(View v) {
        RxUtils.startAction(new RefreshUpStateAction(this));
    }

    @Override
    public String getTitle(Context context) {
        return isUp() ? context.getString(R.string.im_chat_recent_conversation_up_cancel) : context.getString(R.string.im_chat_recent_conversation_up);
    }

    /**
     * 是否已置顶
     *
     * @return
     */
    private boolean isUp() {
        // 0 or less reads as not pinned, matching the test in HandleUpTimeAction.
        return conversation.getTopTime() > 0;
    }

    final void refreshUpState() {
        // The state is read again at click time rather than taken from the title, so the toggle
        // follows what is stored now.
        conversation.observeTopTime()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HandleUpTimeAction(this), new IgnoreErrorAction(this));
    }
}
