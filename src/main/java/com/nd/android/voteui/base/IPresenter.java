package com.nd.android.voteui.base;

/**
 * A presenter of a vote screen; the screen calls onDestroy when it goes away, after which the
 * presenter no longer calls the view.
 */
public interface IPresenter {
    void onDestroy();
}
