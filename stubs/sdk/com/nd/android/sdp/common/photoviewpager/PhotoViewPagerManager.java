// Stand-in for the maker's photo-viewpager library: opens PhotoViewPagerActivity on the pictures or
// videos given, at the given position.
package com.nd.android.sdp.common.photoviewpager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public final class PhotoViewPagerManager {
    private PhotoViewPagerManager() {
    }

    public static void startView(Context context, List<?> infos, PhotoViewOptions options) {
        start(context, infos, options == null ? 0 : options.getDefaultPosition());
    }

    public static void startView(Context context, ImageView from, List<?> infos, int position, Callback callback) {
        start(context, infos, position);
    }

    /** shows the list in a pager fragment over the activity's content, at the given position */
    public static PhotoViewPagerFragment startView(FragmentActivity activity, ImageView from, ArrayList<?> infos, int position,
                                                   Callback callback, PhotoViewOptions options, boolean showDone) {
        PhotoViewPagerFragment fragment = PhotoViewPagerFragment.newInstance(infos, position);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    private static void start(Context context, List<?> infos, int position) {
        Intent intent = new Intent(context, PhotoViewPagerActivity.class);
        intent.putExtra(PhotoViewPagerActivity.EXTRA_INFOS, new ArrayList<Object>(infos));
        intent.putExtra(PhotoViewPagerActivity.EXTRA_POSITION, position);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
