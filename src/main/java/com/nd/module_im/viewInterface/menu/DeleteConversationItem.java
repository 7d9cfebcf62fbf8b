/*
 * Menu entry that deletes a recent conversation. A click logs an analytics event and calls delete
 * on the wrapped conversation, and the title is a fixed string resource.
 */
package com.nd.module_im.viewInterface.menu;

import android.content.Context;
import android.view.View;

import com.nd.module_im.R;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.module_im.im.viewmodel.IRecentConversation;
import com.nd.sdp.imapp.fix.Hack;

/**
 * 删除item
 */
public class DeleteConversationItem implements ConversationMenuItem {
    private IRecentConversation recentConversation;

    public DeleteConversationItem(IRecentConversation recentConversation) {
        this.recentConversation = recentConversation;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onClick(View v) {
        // The event is sent before delete, so it is recorded even if delete throws.
        EventAspect.triggerEvent("IM_home_news", "删除");
        recentConversation.delete();
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.im_chat_delete);
    }
}
