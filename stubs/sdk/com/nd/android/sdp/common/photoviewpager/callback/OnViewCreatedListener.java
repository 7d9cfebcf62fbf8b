// Stand-in for the maker's photo-viewpager library: told when the pager's root view exists, to add overlays.
package com.nd.android.sdp.common.photoviewpager.callback;

import android.view.View;

public interface OnViewCreatedListener {
    void onViewCreated(View decorView);
}
