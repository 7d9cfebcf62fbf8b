package com.nd.android.weiboui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.nd.android.weiboui.activity.MicroblogComposeActivity;
import com.nd.android.weiboui.bean.MicroblogCommentExt;
import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.bean.PostParam;
import com.nd.android.weiboui.business.MicroblogManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.weibo.WeiboComponent;

/**
 * Where the weibo screens go: writing a forward (request 257) or a comment, a user's page (the
 * component's onClickAvatar page with the uid), and sending a comment written here.
 */
public final class MicroblogNavigator {
    public static final int REQUEST_FORWARD = 257;

    /** hears the end of sendComment on the sending thread: the server's copy, or null when it failed */
    public interface SendCallback {
        void onSent(MicroblogCommentExt comment);
    }

    private MicroblogNavigator() {
    }

    /**
     * opens the forward screen; from an activity its result comes back as request 257. showSource:
     * the forward screen shows the microblog forwarded; forceCloseSelectCircle: no circle choice
     */
    public static void toForward(Context context, MicroblogInfoExt info, boolean showSource, boolean forceCloseSelectCircle) {
        Intent intent = new Intent(context, MicroblogComposeActivity.class)
                .putExtra(MicroblogComposeActivity.EXTRA_MODE, MicroblogComposeActivity.MODE_FORWARD)
                .putExtra(MicroblogComposeActivity.EXTRA_MICROBLOG, info)
                .putExtra(MicroblogComposeActivity.EXTRA_SHOW_SOURCE, showSource)
                .putExtra("COMPOSE_FORCE_CLOSE_SELECT_CIRCLE", forceCloseSelectCircle);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, REQUEST_FORWARD);
        } else {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /** opens the comment screen (replying to the comment replyId, starting with content); the result comes as requestCode */
    public static void toComment(Activity activity, MicroblogInfoExt info, String replyId, String content, int requestCode) {
        Intent intent = new Intent(activity, MicroblogComposeActivity.class)
                .putExtra(MicroblogComposeActivity.EXTRA_MODE, MicroblogComposeActivity.MODE_COMMENT)
                .putExtra(MicroblogComposeActivity.EXTRA_MICROBLOG, info)
                .putExtra(MicroblogComposeActivity.EXTRA_REPLY_ID, replyId)
                .putExtra(MicroblogComposeActivity.EXTRA_CONTENT, content);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void toUserPage(Context context, long uid) {
        String page = WeiboComponent.PROPERTY_ON_CLICK_AVATAR;
        AppFactory.instance().goPage(context, page + (page.contains("?") ? "&" : "?") + "uid=" + uid);
    }

    /**
     * sends the comment on a background thread and broadcasts the result (the server's copy, or a
     * failure) with the comment's local time, so the screens replace or mark their local copy
     */
    public static void sendComment(Context context, final PostParam postParam, final SendCallback callback) {
        final Context app = context.getApplicationContext();
        new Thread() {
            @Override
            public void run() {
                MicroblogCommentExt comment = null;
                try {
                    comment = MicroblogManager.INSTANCE.getMicroblogCommentService().createComment(postParam);
                } catch (DaoException e) {
                    postParam.setIsFailToSend(true);
                }
                MicroblogBroadcast.sendCommentResult(app, comment, postParam.getLocalCreateAt());
                if (callback != null) {
                    callback.onSent(comment);
                }
            }
        }.start();
    }
}
