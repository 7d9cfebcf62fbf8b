/*
 * Root presenter contract: each implementation shown uses onDestroy to pass its subscription set
 * to RxUtil.unsubscribeIfNotNull.
 */
package com.nd.module_emotionmall.ui.presenter.base;

public interface BasePresenter {
    void onDestroy();
}
