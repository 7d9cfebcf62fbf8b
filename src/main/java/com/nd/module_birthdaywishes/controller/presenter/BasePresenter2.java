package com.nd.module_birthdaywishes.controller.presenter;

/**
 * Presenter 的通用方法,需要在UseCase中实现.
 */
public interface BasePresenter2 {

    /**
     * 取消订阅,清除资源等.
     */
    void unsubscribe();
}
