/*
 * Menu entry that pins a recent conversation to the top of the list or unpins it. A conversation
 * counts as pinned when either its own top time or its official-account message top time is
 * positive. getTitle and toggleTop apply the same test, so the title shown matches what a click
 * does. Pinning sets the Up extra to the current time; unpinning also removes the end-time extra
 * and the PspTop extra.
 */
package com.nd.module_im.viewInterface.menu;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.nd.module_im.R;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.module_im.common.utils.RxUtils;
import com.nd.module_im.im.util.ConversationUtils;
import com.nd.module_im.im.viewmodel.IRecentConversation;
import com.nd.sdp.imapp.fix.Hack;

import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.conversation.IConversationExt_EndTime;
import nd.sdp.android.im.sdk.im.conversation.IConversationExt_PspTop;
import nd.sdp.android.im.sdk.im.conversation.IConversationExt_Up;

/**
 * 支持置顶和取消置顶的item
 */
public class TopConversationItem implements ConversationMenuItem {
    /**
     * getConversation is called again on each use rather than cached.
     */
    @NonNull
    private IRecentConversation recentConversation;

    public TopConversationItem(@NonNull IRecentConversation recentConversation) {
        this.recentConversation = recentConversation;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onClick(View v) {
        RxUtils.startAction(new ToggleTopAction(this));
    }

    @Override
    public String getTitle(Context context) {
        // For example, upTime 0 and pspUpTime 5000 still gives the cancel title, since either
        // positive value means pinned.
        long upTime = ConversationUtils.getTopTime(recentConversation.getConversation());
        long pspUpTime = ConversationUtils.getPspMessageTopTime(recentConversation.getConversation());
        if (upTime > 0 || pspUpTime > 0) {
            return context.getString(R.string.im_chat_recent_conversation_up_cancel);
        } else {
            return context.getString(R.string.im_chat_recent_conversation_up);
        }
    }

    final void toggleTop() {
        IConversation conversation = recentConversation.getConversation();
        long pspUpTime = ConversationUtils.getPspMessageTopTime(conversation);
        // Both times are read before any extra changes, so the branch reflects the state at click
        // time.
        long conversationUpTime = ConversationUtils.getTopTime(conversation);
        IConversationExt_Up ext;
        if (pspUpTime > 0 || conversationUpTime > 0) {
            EventAspect.triggerEvent("IM_home_news", "取消置顶");
            // Deleted only when present; getExtraInfo returns null when the conversation has no
            // such extra.
            IConversationExt_EndTime extraInfo = conversation.getExtraInfo(IConversationExt_EndTime.class);
            if (extraInfo != null) {
                conversation.deleteExtraInfo(extraInfo);
            }
            ext = conversation.getExtraInfo(IConversationExt_Up.class);// 获取自定义扩展信息
            // The IConversationExt_Up time is reset, and the official-account message top time
            // counted above is cleared too; nothing is saved if the Up extra is missing.
            if (ext != null) {
                ext.setUpTime(0);
                conversation.saveOrUpdateExtraInfo(ext);    // 保存自定义扩展信息
            }
            IConversationExt_PspTop pspTop = conversation.getExtraInfo(IConversationExt_PspTop.class);
            // Removed rather than reset, and only when it holds a positive time.
            if (pspTop != null && pspTop.getTopTime() > 0) {
                conversation.deleteExtraInfo(pspTop);
            }
        } else {
            EventAspect.triggerEvent("IM_home_news", "置顶");
            // Pinning needs an existing Up extra; without one, nothing is saved.
            ext = conversation.getExtraInfo(IConversationExt_Up.class);// 获取自定义扩展信息
            if (ext != null) {
                // Stored as wall-clock milliseconds; any positive value marks the conversation as
                // pinned for getTitle.
                ext.setUpTime(System.currentTimeMillis());
                conversation.saveOrUpdateExtraInfo(ext);// 保存自定义扩展信息
            }
        }
    }
}
