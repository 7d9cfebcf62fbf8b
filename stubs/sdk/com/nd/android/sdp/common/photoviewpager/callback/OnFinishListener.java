// Stand-in for the maker's photo-viewpager library: told when the pager closes.
package com.nd.android.sdp.common.photoviewpager.callback;

public interface OnFinishListener {
    void onFinish();
}
