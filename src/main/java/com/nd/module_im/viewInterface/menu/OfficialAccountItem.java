/*
 * Menu entry for an official account whose behaviour depends on the account type. "SUB" accounts
 * are offered unfollow; "ENT" accounts are offered cancel-collection when visible, or collect
 * otherwise. Removal goes through a confirm dialog whose UnfollowDialogCallback calls unfollow,
 * while collect starts at once. The success and error action classes report the results of both
 * requests as toasts.
 */
package com.nd.module_im.viewInterface.menu;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.nd.module_im.R;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.module_im.im.util.PspUtils;
import com.nd.sdp.imapp.fix.Hack;

import nd.sdp.android.im.contact.psp.bean.OfficialAccountDetail;

/**
 * 处理对公共账号的菜单
 */
public class OfficialAccountItem implements ConversationMenuItem {
    @NonNull
    final OfficialAccountDetail account;
    
    public OfficialAccountItem(@NonNull OfficialAccountDetail account) {
        this.account = account;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onClick(final View v) {
        final Context context = v.getContext();
        // Stays empty for any type other than the two handled, so the confirm dialog then opens
        // with no message.
        String content = "";
        switch (account.getType()) {
            case "SUB":
                EventAspect.triggerEvent("IM_home_news", "取消关注/");
                content = context.getString(R.string.im_psp_confirm_unfollow, PspUtils.getDisplayName(account.getPsp_name()));
                break;
            case "ENT":
                EventAspect.triggerEvent("IM_home_news", "取消收藏");
                // An ENT account with is_visible 1 is currently collected, so the click asks to
                // cancel. Any other value means it is not collected, and collect runs at once
                // without a dialog.
                if (1 == account.getIs_visible()) {
                    content = context.getString(R.string.im_psp_cancle_collection);
                } else {
                    collect();
                    return;
                }
                break;
        }
        PspUtils.buildConfirmDialog(context, R.string.im_psp_tip, content, new UnfollowDialogCallback(this), R.string.im_psp_psp_no_let_me_think, R.string.im_psp_psp_yes_i_want_to_unsubscribe).show();
    }

    final void unfollow() {
        // No scheduler is set here; where the request runs depends on the observable PspUtils
        // returns.
        PspUtils.unfollow(account.getPsp_id(), account.getType())
                .subscribe(new UnfollowSuccessAction(this),
                        new UnfollowErrorAction(this));
    }

    private void collect() {
        PspUtils.follow(account.getPsp_id(), account.getType()).subscribe(new CollectSuccessAction(this),
                new CollectErrorAction(this));
    }

    @Override
    public String getTitle(Context context) {
        String title;
        // Mirrors onClick. For example, type "ENT" with is_visible 0 gives the collect title,
        // matching the click that collects without confirmation; unknown types fall back to
        // unfollow.
        switch (account.getType()) {
            case "SUB":
                title = context.getString(R.string.im_psp_unfollow);
                break;
            case "ENT":
                title = 1 == account.getIs_visible() ? context
                        .getString(R.string.im_psp_cancle_collection) : context.getString(R.string.im_psp_collect);
                break;
            default:
                title = context.getString(R.string.im_psp_unfollow);// 默认为取消关注
                break;
        }
        return title;
    }
}
