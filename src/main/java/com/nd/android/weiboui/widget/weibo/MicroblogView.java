/*
 * Shows one microblog's author, follow state, text, time, praise count and reward count in an
 * inflated layout. setMicroblog stores the bean and calls refreshStatus, which rebuilds every
 * field from it, while updatePraise changes only the praise line. The display text is parsed once
 * by the content preprocessor and cached on the bean; refreshAfterLogin clears that cache to force
 * a fresh parse.
 */
package com.nd.android.weiboui.widget.weibo;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.android.weiboui.ContentParseConfig;
import com.nd.android.weiboui.ContentPreprocessor;
import com.nd.android.weiboui.MicroblogNavigator;
import com.nd.android.weiboui.R;
import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.business.FriendshipUserManager;
import com.nd.weibo.WeiboEnv;

/**
 * A microblog: its author (a tap opens the author's page) with the follow state, its text, time,
 * praise count and rewarders.
 */
public class MicroblogView extends LinearLayout {
    /**
     * isDetail is passed inverted to the preprocessor, so list views get shortened text and detail
     * views get the whole text.
     */
    protected final ViewConfig config;
    protected MicroblogInfoExt microblog;
    private final TextView author;
    private final TextView follow;
    private final TextView content;
    private final TextView time;
    private final TextView praise;
    private final TextView reward;

    public MicroblogView(Context context, ViewConfig config) {
        super(context);
        this.config = config;
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.weibo_view_microblog, this, true);
        author = (TextView) findViewById(R.id.tvMicroblogAuthor);
        follow = (TextView) findViewById(R.id.tvMicroblogFollow);
        content = (TextView) findViewById(R.id.tvMicroblogContent);
        time = (TextView) findViewById(R.id.tvMicroblogTime);
        praise = (TextView) findViewById(R.id.tvMicroblogPraise);
        reward = (TextView) findViewById(R.id.tvMicroblogReward);
        author.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap before any microblog is set does nothing.
                if (microblog != null) {
                    MicroblogNavigator.toUserPage(getContext(), microblog.getUid());
                }
            }
        });
    }

    public void setMicroblog(MicroblogInfoExt info) {
        microblog = info;
        refreshStatus();
    }

    /** shows the microblog's current state */
    public void refreshStatus() {
        if (microblog == null) {
            return;
        }
        // When the user or nickname is missing, the uid is shown as the author text.
        author.setText(microblog.getUser() != null && microblog.getUser().getNickname() != null
                ? microblog.getUser().getNickname() : String.valueOf(microblog.getUid()));
        boolean own = microblog.getUid() == WeiboEnv.getUid();
        // The follow item is hidden for the signed-in user's own microblogs and for guests. Its
        // label comes from the followings cache, which reports "not following" until that cache is
        // loaded.
        follow.setVisibility(own || WeiboEnv.isGuest() ? GONE : VISIBLE);
        follow.setText(FriendshipUserManager.Instance.isFollowing(microblog.getUid()) ? R.string.weibo_followed : R.string.weibo_follow);
        // Parsing runs only when the bean has no display content yet, so later refreshes of the
        // same bean reuse the earlier result.
        if (microblog.getDisplayContent() == null) {
            ContentPreprocessor.processMicroblog(microblog, !config.isDetail, ContentParseConfig.forComment(getContext()));
        }
        content.setText(microblog.getDisplayContent());
        // A creation time of zero or less shows an empty time instead of a formatted epoch date.
        time.setText(microblog.getCreatedAt() > 0 ? DateFormat.format("yyyy-MM-dd HH:mm", microblog.getCreatedAt()) : "");
        updatePraise(microblog.getObjectCount() == null ? 0 : microblog.getObjectCount().getPraise());
        int rewards = microblog.getRewardUids() == null ? 0 : microblog.getRewardUids().size();
        reward.setVisibility(rewards > 0 ? VISIBLE : GONE);
        // The count text is set even while the line is hidden; for example, 0 rewarders hides the
        // line.
        reward.setText(getResources().getString(R.string.weibo_reward_count, rewards));
    }

    /** a guest signed in: the follow state is now the user's */
    public void refreshAfterLogin() {
        // setMicroblog must have been called first, because this line dereferences microblog
        // before refreshStatus's null check runs.
        microblog.setDisplayContent(null);
        refreshStatus();
    }

    public void updatePraise(int praiseCount) {
        praise.setText(getResources().getString(R.string.weibo_praise_count, praiseCount));
    }
}
