package com.nd.setting.base;

/**
 * A presenter holds its view only between attach and detach; results that come later find
 * mView null and are dropped.
 */
public class BasePresenter<V> {
    protected V mView;

    public void attach(V view) {
        mView = view;
    }

    public void detach() {
        mView = null;
    }
}
