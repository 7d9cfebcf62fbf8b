/*
 * Declares a presenter method that takes a surprise to display, and view callbacks for loading
 * state, error text and showing that surprise.
 */
package com.nd.module_birthdaywishes.controller.presenter;

import com.nd.module_birthdaywishes.model.BirthdayWishesSurprise;

/**
 * 契约: 特效详情
 *
 */
public interface SurpriseDetailContract extends BasePresenter2{

    /* 根据特效获取数据*/
    void showSurprise(BirthdayWishesSurprise surprise);

    interface View2 {

        void showLoading();

        void hideLoading();

        void showError(String errorTips);

        void showSurprise(BirthdayWishesSurprise surprise);

    }
}
