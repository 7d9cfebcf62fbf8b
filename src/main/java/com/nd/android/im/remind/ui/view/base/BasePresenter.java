package com.nd.android.im.remind.ui.view.base;

import rx.subscriptions.CompositeSubscription;

/**
 * A presenter bound to its view until the view detaches; its work stops then.
 */
public class BasePresenter<V> {
    protected V mView;
    protected CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    public BasePresenter(V pView) {
        mView = pView;
    }

    public void detachView() {
        mView = null;
        mCompositeSubscription.clear();
    }
}
