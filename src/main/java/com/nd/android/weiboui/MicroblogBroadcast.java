/*
 * Builds intents and sends them on the app's LocalBroadcastManager, so only receivers registered
 * with that same manager in this process hear them. Per-microblog events go through intent(),
 * which puts the id under "microblog_id"; comment results, forward results and follow changes skip
 * it and carry other keys instead. Praise and tread events share ACTION_REFRESH_MICROBLOG and are
 * told apart by "broadcast_action_type", 0 or 14.
 */
package com.nd.android.weiboui;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.nd.android.weiboui.bean.MicroblogCommentExt;
import com.nd.android.weiboui.bean.MicroblogInfoExt;

/**
 * The weibo screens' local broadcasts: a microblog's praise, favourite, share, forward and comment
 * changes, comments and forwards sent, and follow changes. Each carries the microblog's id
 * ("microblog_id") and what changed.
 */
public final class MicroblogBroadcast {
    public static final String ACTION_REFRESH_MICROBLOG = "com.nd.android.weibo.refresh_microblog";
    public static final String ACTION_LOCAL_COMMENT = "com.nd.android.weibo.refresh-local-comment";
    public static final String ACTION_FORWARD_TWEET = "com.nd.android.weibo.refresh-forward-tweet";
    public static final String ACTION_FAVORITE_CHANGED = "com.nd.android.weibo.favorite_changed";
    public static final String ACTION_SHARE_COUNT_CHANGED = "com.nd.android.weibo.share_count_changed";
    public static final String ACTION_FORWARD_ADDED = "com.nd.android.weibo.forward_added";
    public static final String ACTION_FORWARD_COUNT_CHANGED = "com.nd.android.weibo.forward_count_changed";
    public static final String ACTION_COMMENT_COUNT_CHANGED = "com.nd.android.weibo.comment_count_changed";
    /**
     * Unlike the other actions, this string has no package-style prefix, so receivers must match
     * it exactly as written.
     */
    public static final String ACTION_FOLLOW_CHANGED = "microblog_eventbus_key_follow_changed";

    private MicroblogBroadcast() {
    }

    private static void send(Context context, Intent intent) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Every per-microblog sender starts from this, so receivers of those actions can always read
     * "microblog_id"; a null id is stored as null.
     */
    private static Intent intent(String action, String microblogId) {
        return new Intent(action).putExtra("microblog_id", microblogId);
    }

    /** the praise changed (action type 0), with the whole microblog */
    public static void sendPraiseChanged(Context context, String microblogId, MicroblogInfoExt info) {
        // This and sendPraiseStateChanged use the same action and type 0, so a receiver tells them
        // apart only by which extras are present: "microblog", or "praised" with "count".
        send(context, intent(ACTION_REFRESH_MICROBLOG, microblogId).putExtra("broadcast_action_type", 0)
                .putExtra("microblog", info));
    }

    /** the praise changed (action type 0): the user's praised state and the count */
    public static void sendPraiseStateChanged(Context context, String microblogId, boolean praised, int count, boolean fromList) {
        send(context, intent(ACTION_REFRESH_MICROBLOG, microblogId).putExtra("broadcast_action_type", 0)
                .putExtra("praised", praised).putExtra("count", count).putExtra("from_list", fromList));
    }

    /** the tread count changed (action type 14) */
    public static void sendTreadChanged(Context context, String microblogId, int count) {
        // Type 14 reuses the "count" key of the praise state event, so a receiver must check the
        // type before reading it.
        send(context, intent(ACTION_REFRESH_MICROBLOG, microblogId).putExtra("broadcast_action_type", 14)
                .putExtra("count", count));
    }

    public static void sendFavoriteChanged(Context context, String microblogId, boolean favorite) {
        send(context, intent(ACTION_FAVORITE_CHANGED, microblogId).putExtra("favorite", favorite));
    }

    public static void sendShareCountChanged(Context context, String microblogId, int count, boolean fromList) {
        send(context, intent(ACTION_SHARE_COUNT_CHANGED, microblogId).putExtra("count", count).putExtra("from_list", fromList));
    }

    public static void sendForwardAdded(Context context, String microblogId) {
        send(context, intent(ACTION_FORWARD_ADDED, microblogId));
    }

    /** a forward was written: its microblog ("retweet" of the compose screen's result) goes to the lists */
    public static void sendForwardResult(Context context, Intent data) {
        // Nothing is sent when there is no result intent or it has no "retweet" extra.
        if (data != null && data.getSerializableExtra("retweet") != null) {
            // This intent has no "microblog_id"; the new forward travels whole under "retweet".
            send(context, new Intent(ACTION_FORWARD_TWEET).putExtra("retweet", data.getSerializableExtra("retweet")));
        }
    }

    public static void sendForwardCountChanged(Context context, String microblogId, int count) {
        send(context, intent(ACTION_FORWARD_COUNT_CHANGED, microblogId).putExtra("count", count));
    }

    public static void sendCommentCountChanged(Context context, String microblogId, int count) {
        send(context, intent(ACTION_COMMENT_COUNT_CHANGED, microblogId).putExtra("count", count));
    }

    /** a comment written here was sent (comment: the server's copy) or failed (comment null) */
    public static void sendCommentResult(Context context, MicroblogCommentExt comment, long localCreateAt) {
        // "localCreateAt" is always set, because on a failure it is the only thing that ties the
        // event to the pending local comment.
        Intent intent = new Intent(ACTION_LOCAL_COMMENT).putExtra("localCreateAt", localCreateAt);
        if (comment != null) {
            intent.putExtra("comment", comment);
        }
        send(context, intent);
    }

    public static void sendFollowChanged(Context context, long uid, boolean followed) {
        // Keyed by "uid" with no microblog id, so receivers must match by author rather than by
        // microblog.
        send(context, new Intent(ACTION_FOLLOW_CHANGED).putExtra("uid", uid).putExtra("followed", followed));
    }
}
