/*
 * Builds and shows the detail screen's "more" list dialog for one microblog. Each call to show()
 * reads the bottom menu configuration again, so a configuration loaded in the background changes
 * the next menu that opens. Favourite and share are passed to the footer callback, while copying
 * is done here.
 */
package com.nd.android.weiboui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.nd.android.weiboui.DetailFooterPresenter;
import com.nd.android.weiboui.R;
import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.business.BottomMenuManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The detail screen's "more" menu: favourite (or take out of favourites), share and copy the text.
 * Favourite and share go to the footer's callback.
 */
public class MicroblogMoreDialog {
    private final Activity activity;
    private final DetailFooterPresenter.Callback callback;
    private AlertDialog dialog;

    public MicroblogMoreDialog(Activity activity, MicroblogInfoExt info, DetailFooterPresenter.Callback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /** shows the menu for the microblog (over the screen whose root is anchor) */
    public void show(final MicroblogInfoExt info, View anchor) {
        // The actions are kept as string resource ids so the click handler can map the chosen
        // position back to an action, which means labels and actions must be built in the same
        // order. Example: with favourite off and share on, the list is [share, copy], so which 0
        // means share.
        final List<Integer> actions = new ArrayList<>();
        if (BottomMenuManager.INSTANCE.isWeiboFavoriteBottomMenuConfig()) {
            actions.add(info.getFavoriteInfo() != null && info.getFavoriteInfo().isFavorite()
                    ? R.string.weibo_cancel_favorite : R.string.weibo_favorite);
        }
        if (BottomMenuManager.INSTANCE.isWeiboShareBottomMenuConfig()) {
            actions.add(R.string.weibo_share);
        }
        // Copy is added unconditionally, so the list always has at least one item.
        actions.add(R.string.weibo_copy_tweet);
        String[] labels = new String[actions.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = anchor.getResources().getString(actions.get(i));
        }
        dialog = new AlertDialog.Builder(activity).setItems(labels, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                int action = actions.get(which);
                if (action == R.string.weibo_share) {
                    callback.onShare();
                } else if (action == R.string.weibo_copy_tweet) {
                    ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    // Copies the article when it has text, and falls back to the content when the
                    // article is null or empty.
                    cm.setText(info.getArticle() == null || info.getArticle().isEmpty() ? info.getContent() : info.getArticle());
                } else {
                    callback.onFavorite();
                }
            }
        }).create();
        // A tap outside the dialog dismisses it without running any action.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }
}
