/*
 * Builds one row of a post list from an inflated layout and binds a PostInfoBean to it. fillValue
 * stores the bean and writes the author, time, marks, text and section into the row. The row's
 * click listener later reads that stored bean to open PostDetailActivity. The display switches
 * come in through the constructor and stay fixed for the row's life, while the bound post changes
 * each time the row is reused.
 */
package com.nd.schoollife.ui.post.view;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.android.forum.bean.post.ForumPostInfo;
import com.nd.schoollife.bussiness.bean.PostInfoBean;
import com.nd.schoollife.common.util.TimeFormatter;
import com.nd.schoollife.ui.post.activity.PostDetailActivity;

import lib.dependency.nd.com.forumui.R;
import utils.UserInfoDisplayManager;

/**
 * One post row of a post list: author, time, top/recommend marks, text and (unless hidden) the
 * section; a tap opens the post's detail.
 */
public class SubscribePostListItemView extends LinearLayout {
    private final Activity mActivity;
    private final boolean mHideForumInfo;
    private final boolean mShowTopAndRecommend;
    private final boolean mPublicJudge;
    private final TextView mAuthor;
    private final TextView mTime;
    private final TextView mFlags;
    private final TextView mArticle;
    private final TextView mSection;
    /**
     * Last bound post; it is null until fillValue runs, so a click before the first bind opens
     * nothing.
     */
    private PostInfoBean mPost;

    public SubscribePostListItemView(Activity activity, boolean hideForumInfo, boolean showTopAndRecommend,
                                     boolean publicJudge, String scopeId) {
        super(activity);
        mActivity = activity;
        mHideForumInfo = hideForumInfo;
        mShowTopAndRecommend = showTopAndRecommend;
        mPublicJudge = publicJudge;
        setOrientation(VERTICAL);
        // Converts 12dp to pixels; for example, at density 2.0 this gives 24 px on every side.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        // Attaching to this view (true) puts the layout's children inside the row, so the
        // findViewById calls below can find them.
        LayoutInflater.from(activity).inflate(R.layout.forum_view_subscribe_post_item, this, true);
        mAuthor = (TextView) findViewById(R.id.tv_subscribe_post_author);
        mTime = (TextView) findViewById(R.id.tv_subscribe_post_time);
        mFlags = (TextView) findViewById(R.id.tv_subscribe_post_flags);
        mArticle = (TextView) findViewById(R.id.tv_subscribe_post_article);
        mSection = (TextView) findViewById(R.id.tv_subscribe_post_section);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPost != null) {
                    openDetail(mPost.getMainPost());
                }
            }
        });
    }

    /**
     * post and its main post must be non-null, because both are dereferenced without a check.
     */
    public void fillValue(int position, PostInfoBean post, String cmpId, String scopeId) {
        mPost = post;
        ForumPostInfo info = post.getMainPost();
        UserInfoDisplayManager.getInstance().displayUserName(mAuthor, info.getUid());
        // A missing creation date leaves the time blank instead of formatting it.
        mTime.setText(info.getCreatedAt() == null ? "" : TimeFormatter.formatTime(getContext(), info.getCreatedAt().getTime()));
        mArticle.setText(info.getArticle());
        StringBuilder flags = new StringBuilder();
        if (mShowTopAndRecommend && info.isTop()) {
            flags.append(getContext().getString(R.string.forum_top_mark));
        }
        if (mShowTopAndRecommend && info.isRecommend()) {
            // The space goes in only when the top mark came first: a post that is both gets the
            // top mark, a space and the recommend mark, while a post that is only recommended gets
            // the recommend mark alone.
            flags.append(flags.length() == 0 ? "" : " ").append(getContext().getString(R.string.forum_recommend_mark));
        }
        // Always set, even to empty, so a reused row does not keep the marks of the post it showed
        // before.
        mFlags.setText(flags);
        // The section is made visible again in the other branch because a reused row may have been
        // hidden for an earlier post.
        if (mHideForumInfo || post.getSection() == null) {
            mSection.setVisibility(GONE);
        } else {
            mSection.setVisibility(VISIBLE);
            mSection.setText(post.getSection().getName());
        }
    }

    private void openDetail(ForumPostInfo info) {
        Intent intent = new Intent(mActivity, PostDetailActivity.class);
        intent.putExtra("INT_POST_ID", info.getId());
        intent.putExtra("IS_NEED_SHOW_COMMENT", true);
        // The top and recommend flags for the detail page both follow the same list switch.
        intent.putExtra("IS_NEED_TOP", mShowTopAndRecommend);
        intent.putExtra("IS_NEED_RECOMMAND", mShowTopAndRecommend);
        mActivity.startActivity(intent);
    }
}
