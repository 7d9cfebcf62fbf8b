/*
 * One run call toggles the microblog's favourite state through CollectUtils and stores the
 * resulting favourite info on the microblog; notifyChanged sends nothing.
 */
package com.nd.android.weiboui;

import android.app.Activity;
import android.content.Context;

import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.smartcan.frame.exception.DaoException;

import utils.CollectUtils;

/**
 * Adds the microblog to the user's favourites, or takes it out when it is in them.
 */
public abstract class FavoriteAction extends MicroblogAction {
    /** the collection source type of microblogs */
    public static final String SOURCE_TYPE = "MICROBLOG";

    @Override
    protected void run(Activity activity, MicroblogInfoExt info) throws DaoException {
        CollectUtils.FavoriteInfo favorite = info.getFavoriteInfo();
        // A null favourite info counts as not favourited and so leads to an add. After a cancel,
        // the info is set to a new FavoriteInfo rather than to null.
        if (favorite != null && favorite.isFavorite()) {
            CollectUtils.cancelFavorite(favorite.getFavId());
            info.setFavoriteInfo(new CollectUtils.FavoriteInfo());
        } else {
            // The first image, if there is one, goes with the favourite; with no images, null is
            // passed.
            String image = info.getImages() == null || info.getImages().isEmpty() ? null : info.getImages().get(0);
            info.setFavoriteInfo(CollectUtils.addFavorite(SOURCE_TYPE, info.getId(), info.getContent(), image,
                    activity.getString(R.string.weibo_source_name)));
        }
    }

    @Override
    public void notifyChanged(Context context) {
    }
}
