package com.nd.android.voteui.module.detail.view;

import com.nd.android.votesdk.bean.VoteInfo;

import utils.CollectUtils;

/**
 * The vote detail screen as its presenter sees it.
 */
public interface IVoteDetailView {
    /** calls the page function named callback with the data (null on an error) */
    void showVoteInfoOnWeb(String callback, String data);

    /** the vote was loaded (or loaded again) */
    void updateVoteStatus(VoteInfo voteInfo);

    void onDoCollectionCallback(CollectUtils.FavoriteInfo favoriteInfo, boolean isActionSuc);

    void onCancelCollectionCallback(CollectUtils.FavoriteInfo favoriteInfo, boolean isActionSuc);

    void onGeCollectionCallback(CollectUtils.FavoriteInfo favoriteInfo);
}
