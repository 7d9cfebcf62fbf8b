/*
 * Menu entry that marks all messages of a recent conversation as read. A click logs an analytics
 * event and hands a MarkAllReadAction to RxUtils.startAction, and the title is a fixed string
 * resource.
 */
package com.nd.module_im.viewInterface.menu;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.nd.module_im.R;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.module_im.common.utils.RxUtils;
import com.nd.module_im.im.viewmodel.IRecentConversation;
import com.nd.sdp.imapp.fix.Hack;

/**
 * 标记已读
 */
public class MarkReadConversationItem implements ConversationMenuItem {
    /**
     * Package-private so MarkAllReadAction can read the conversation id when it runs.
     */
    @NonNull
    IRecentConversation recentConversation;

    public MarkReadConversationItem(@NonNull IRecentConversation recentConversation) {
        this.recentConversation = recentConversation;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onClick(View v) {
        EventAspect.triggerEvent("IM_home_news", "已阅");
        // The marking itself runs inside MarkAllReadAction as RxUtils starts it, not in this click
        // handler.
        RxUtils.startAction(new MarkAllReadAction(this));
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.im_chat_recent_conversation_read);
    }
}
